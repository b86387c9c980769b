/*
 * Avatar click handler for the basics tab that opens the profile's first photo: in the own-photo
 * view for the current user, otherwise in the other-user photo view with the profile.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

import tn.network.core.models.data.Photo;

class PrimaryPhotoClickListener implements View.OnClickListener {
    final UserBasicsFragment fragment;

    PrimaryPhotoClickListener(UserBasicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty photo list makes the tap do nothing.
        if (fragment.profile.getPhotos() != null && !fragment.profile.getPhotos().isEmpty()) {

            // Index 0 of the list is used, not getPrimaryPhoto.
            Photo photo = fragment.profile.getPhotos().get(0);

            if (fragment.getApp().getUserManager().isCurrentUser(fragment.profile)) {
                fragment.getNavigator().showOwnPhoto(photo.getPhotoId());
            } else {
                fragment.getNavigator().showUserPhoto(fragment.profile, photo.getPhotoId());
            }

        }
    }
}
