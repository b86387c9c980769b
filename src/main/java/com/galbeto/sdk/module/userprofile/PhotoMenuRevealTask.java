/*
 * Delayed task that toggles the own-profile upload menu and skips once the field has been cleared
 * by onDestroyView.
 */
package com.galbeto.sdk.module.userprofile;

class PhotoMenuRevealTask implements Runnable {
    final OwnProfileFragment fragment;

    PhotoMenuRevealTask(OwnProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.uploadPhotoMenu != null) {
            fragment.uploadPhotoMenu.toggle();
        }
    }
}
