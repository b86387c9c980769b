/*
 * Routes side menu taps: the profile row opens the user's own profile, and every other view starts
 * a payment from the side menu zone.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.R;
import com.galbeto.sdk.model.payment.PaymentZone;

class SideMenuClickListener implements View.OnClickListener {
    final SideMenu menu;

    SideMenuClickListener(SideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.side_menu_profile) {
            menu.getApp().getNavigator().showOwnProfile(false);
        } else {
            menu.getApp().getPaymentManager().startPayment(PaymentZone.SIDE_MENU);
        }
    }
}
