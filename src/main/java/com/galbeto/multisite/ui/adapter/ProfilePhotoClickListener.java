/*
 * Forwards every click to the owner adapter's trackPaymentClick, which starts a payment.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

class ProfilePhotoClickListener implements View.OnClickListener {

    final UserProfilePhotosAdapter owner;

    ProfilePhotoClickListener(UserProfilePhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.trackPaymentClick();
    }

}
