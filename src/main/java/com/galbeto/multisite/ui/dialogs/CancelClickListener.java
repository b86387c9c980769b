/*
 * Cancel handler for DatePickerDialog. It tells the dialog's DateSelectionListener about the
 * cancellation, when one is set, and then always dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final DatePickerDialog dialog;

    CancelClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.listener != null) {
            dialog.listener.onCancelled();
        }
        dialog.dismiss();
    }
}
