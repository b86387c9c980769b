/*
 * Apply-button handler for PromoCodeDialog. It calls submitPromo, which validates the code and
 * then sends or rejects it.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class ApplyPromoClickListener implements View.OnClickListener{
    final PromoCodeDialog dialog;

    ApplyPromoClickListener(PromoCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitPromo();
    }
}
