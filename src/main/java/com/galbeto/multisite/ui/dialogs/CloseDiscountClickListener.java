/*
 * Close handler for DiscountDialog. It calls onCloseDiscount without a null check, so the listener
 * must be set before a click, and then dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class CloseDiscountClickListener implements View.OnClickListener{
    final DiscountDialog dialog;

    CloseDiscountClickListener(DiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onCloseDiscount();
        dialog.dismiss();
    }
}
