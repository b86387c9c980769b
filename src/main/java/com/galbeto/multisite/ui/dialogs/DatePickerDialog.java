/*
 * A title-less dialog fragment with a wheel of day numbers for the month of its calendar, which
 * holds the moment the dialog object was made. The wheel and the OK and cancel buttons each get a
 * helper listener built with this dialog. Those helpers reach the calendar and listener fields
 * through package access rather than through methods.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

/**
 * Picks a day of the current month on a wheel; OK reports the date, cancel reports a cancel.
 */
public class DatePickerDialog extends DialogFragment {
    DateSelectionListener listener;
    final Calendar calendar = Calendar.getInstance();

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        final WheelView dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
        // The month's length comes from the calendar, so February of a leap year gives 29 entries,
        // labelled 1 to 29.
        final String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        dayWheel.setItems(days);
        // Index 0 is day 1; the listener keeps the calendar on the wheel's day.
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.addChangingListener(new DayOfMonthListener(this));
        view.findViewById(R.id.dialog_positive_button).setOnClickListener(new DateSelectedClickListener(this));
        view.findViewById(R.id.dialog_negative_button).setOnClickListener(new CancelClickListener(this));
        return view;
    }
}
