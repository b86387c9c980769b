/*
 * Taking the discount starts a payment in the discount zone through the manager's application,
 * with no profile id; closing does nothing.
 */
package com.galbeto.multisite.ui.dialogs;

import com.galbeto.sdk.model.payment.PaymentZone;

class PromoDiscountListener implements DiscountListener {
    final PromoDialogManager manager;

    PromoDiscountListener(PromoDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGetDiscount() {
        manager.app.getPaymentManager().startPayment(PaymentZone.DISCOUNT);
    }

    @Override
    public void onCloseDiscount() {
        // The promo was already cleared when it was shown; closing needs nothing more.
    }
}
