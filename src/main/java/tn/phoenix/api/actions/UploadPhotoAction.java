/*
 * Sends the photo string under the body field photo to photo/upload and expects the stored Photo,
 * with its id and urls, back.
 */
package tn.phoenix.api.actions;

import com.google.gson.annotations.Expose;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.Photo;

/**
 * Adds a photo, sent as base64 JPEG, to the current user's photos.
 */
public class UploadPhotoAction extends ServerAction<Photo> {
    @Expose
    private final String photo;

    public UploadPhotoAction(String photoBase64) {
        super("photo/upload", Photo.class);
        this.photo = photoBase64;
    }
}
