/*
 * Confirm handler for DatePickerDialog. It passes the dialog's calendar time, in epoch
 * milliseconds, to the listener when one is set, and then always dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class DateSelectedClickListener implements View.OnClickListener{
    final DatePickerDialog dialog;

    DateSelectedClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onDateSelected(dialog.calendar.getTimeInMillis());
        }
        dialog.dismiss();
    }
}
