/*
 * Reads the owning adapter's app and profile at click time, so a tap pays for whichever profile
 * the adapter holds then, passing the more-photo zone and that profile's id.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

import com.galbeto.sdk.model.payment.PaymentZone;

/**
 * The pay button of a blurred photo: pays to see the rest of the viewed profile's photos.
 */
class PaymentClickListener implements View.OnClickListener {
    final HorizontalPhotoAdapterWithBlur owner;

    PaymentClickListener(HorizontalPhotoAdapterWithBlur owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.app.getPaymentManager().startPayment(PaymentZone.USER_PROFILE_MORE_PHOTO, owner.profile.getId());
    }
}
