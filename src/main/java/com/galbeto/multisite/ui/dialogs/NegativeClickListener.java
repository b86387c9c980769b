/*
 * Negative-button handler for AlertDialogFragment. It dismisses first, then calls onNegative when
 * a listener is set.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class NegativeClickListener implements View.OnClickListener{
    final AlertDialogFragment dialog;

    NegativeClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) dialog.listener.onNegative();
    }
}
