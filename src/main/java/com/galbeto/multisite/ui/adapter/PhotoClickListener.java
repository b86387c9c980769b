/*
 * Matches the clicked view's tag against the full-size url of each photo in the owner's current
 * profile, and opens the first match by its photo id. A tag that matches no photo, or is not a
 * string, does nothing.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

import tn.network.core.models.data.Photo;

/**
 * Opens the tapped photo; the item's root is tagged with the photo's url.
 */
class PhotoClickListener implements View.OnClickListener {
    final HorizontalPhotoAdapterWithBlur owner;

    PhotoClickListener(HorizontalPhotoAdapterWithBlur owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        for (Photo photo : owner.profile.getPhotos()) {
            if (photo.getFullSizeUrl().equals(v.getTag())) {
                owner.app.getNavigator().showUserPhoto(owner.profile, photo.getPhotoId());
                return;
            }
        }
    }
}
