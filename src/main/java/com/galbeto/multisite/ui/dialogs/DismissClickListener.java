/*
 * Close handler for NativeAdDialog. dismissAllowingStateLoss lets the dialog close even after the
 * activity has saved its state.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final NativeAdDialog dialog;

    DismissClickListener(NativeAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
