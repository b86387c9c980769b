/*
 * Click handler for the own-photos empty view that posts a ShowUploadPhotoMenuEvent on the
 * fragment's event bus, but only while the current user has no photos; OwnProfileFragment.onEvent
 * reacts to that event.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

import com.galbeto.sdk.event.ShowUploadPhotoMenuEvent;

class NoPhotosClickListener implements View.OnClickListener {
    final OwnPhotosFragment fragment;

    NoPhotosClickListener(OwnPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //fires event to display the upload menu
        if (!fragment.getApp().getUserManager().getCurrentUser().hasPhotos()) {
            fragment.getEventBus().post(new ShowUploadPhotoMenuEvent());
        }
    }
}
