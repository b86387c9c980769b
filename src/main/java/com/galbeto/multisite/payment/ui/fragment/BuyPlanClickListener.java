/*
 * Forwards a buy button tap to PaymentFragment.buy, which buys whichever plan is selected at that
 * moment.
 */
package com.galbeto.multisite.payment.ui.fragment;

import android.view.View;

class BuyPlanClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    BuyPlanClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.buy();
    }
}
