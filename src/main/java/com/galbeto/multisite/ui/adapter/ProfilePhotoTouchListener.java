/*
 * Starts payment through the owner adapter's trackPaymentClick on every tap and returns true.
 */
package com.galbeto.multisite.ui.adapter;

import com.galbeto.sdk.ui.widget.touchgallery.TapListener;

class ProfilePhotoTouchListener implements TapListener {

    final UserProfilePhotosAdapter owner;

    ProfilePhotoTouchListener(UserProfilePhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTap() {
        owner.trackPaymentClick();
        return true;
    }

}
