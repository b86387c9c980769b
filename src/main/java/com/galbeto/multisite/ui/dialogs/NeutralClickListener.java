/*
 * Neutral-button handler for AlertDialogFragment. It dismisses first, then calls onNeutral when a
 * listener is set.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class NeutralClickListener implements View.OnClickListener {
    final AlertDialogFragment dialog;

    NeutralClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) dialog.listener.onNeutral();
    }
}
