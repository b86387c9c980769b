/*
 * Plain Gson model whose fields stay null when the server omits them. Grid cells use previewUrl
 * and photo rows use fullSizeUrl.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * A user photo as the server sends it: one id and its urls by size.
 */
public class Photo {
    @Expose
    private String photoId;
    @Expose
    private String fullSizeUrl;
    @Expose
    private String avatarUrl;
    @Expose
    private String previewUrl;

    public String getPhotoId() {
        return photoId;
    }

    public String getFullSizeUrl() {
        return fullSizeUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
