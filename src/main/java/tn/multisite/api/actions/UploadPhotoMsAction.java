/*
 * Uploads a base64 photo exactly as UploadPhotoAction does.
 */
package tn.multisite.api.actions;

import tn.phoenix.api.actions.UploadPhotoAction;

public class UploadPhotoMsAction extends UploadPhotoAction {
    public UploadPhotoMsAction(String photoBase64) {
        super(photoBase64);
    }
}
