/*
 * Positive-button handler for AlertDialogFragment. It dismisses first, then calls onPositive when
 * a listener is set.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class PositiveClickListener implements View.OnClickListener{
    final AlertDialogFragment dialog;

    PositiveClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) dialog.listener.onPositive();
    }
}
