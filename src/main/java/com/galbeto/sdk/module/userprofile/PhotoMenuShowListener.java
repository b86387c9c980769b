/*
 * Click handler that opens the own-profile upload menu when it is closed; it is attached to the
 * basics tab's empty view and reads the menu field directly.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

class PhotoMenuShowListener implements View.OnClickListener {
    final OwnProfileFragment fragment;

    PhotoMenuShowListener(OwnProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.uploadPhotoMenu.isOpened()) {
            fragment.uploadPhotoMenu.open();
        }
    }
}
