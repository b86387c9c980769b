/*
 * Wheel listener that copies the wheel position into the date picker's calendar as the day of
 * month. Positions start at 0 and days at 1, so position 14 sets day 15.
 */
package com.galbeto.multisite.ui.dialogs;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DayOfMonthListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    DayOfMonthListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
    }
}
