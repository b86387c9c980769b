/*
 * Listener for UploadPhotoDialog. Its positive callback asks the photo upload manager to pick a
 * photo, and the other callbacks are the adapter's empty ones.
 */
package com.galbeto.multisite.ui.dialogs;

import com.galbeto.sdk.DatingApplication;

class UploadPhotoListener extends AlertDialogListenerAdapter {
    final UploadPhotoDialog dialog;

    UploadPhotoListener(UploadPhotoDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs after the dialog has dismissed, and reaches the application through the dialog's
     * activity.
     */
    @Override
    public void onPositive() {
        ((DatingApplication) dialog.getActivity().getApplication()).getPhotoUploadManager().pickPhoto(false);
    }
}
