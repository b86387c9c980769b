/*
 * Get-discount handler for DiscountDialog. It calls onGetDiscount without a null check and then
 * dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class GetDiscountClickListener implements View.OnClickListener{
    final DiscountDialog dialog;

    GetDiscountClickListener(DiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onGetDiscount();
        dialog.dismiss();
    }
}
