/*
 * Click handler for the shadow layer behind the upload menu; it toggles only while the menu is
 * open, so a tap there can close the menu but never opens it.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

class PhotoMenuToggleListener implements View.OnClickListener {
    final OwnProfileFragment fragment;

    PhotoMenuToggleListener(OwnProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.uploadPhotoMenu.isOpened()) {
            fragment.uploadPhotoMenu.toggle();
        }
    }
}
