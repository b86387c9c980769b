/*
 * Closes the promo code dialog it was built with, on any click of the view it is set on.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class PromoCloseClickListener implements View.OnClickListener {
    final PromoCodeDialog dialog;

    PromoCloseClickListener(PromoCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
