/*
 * Caches the photo and basics views of one who-liked-me row, plus its owning adapter; the adapter
 * stores it as the row's tag.
 */
package com.galbeto.multisite.ui.adapter;

import android.widget.TextView;

import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

public class WhoLikedMeViewHolder {

    public WhoLikedMeViewHolder(final WhoLikedMeAdapter owner) {
        this.owner = owner;
    }

    final WhoLikedMeAdapter owner;

    public UserBasePhotoLayout photo;
    TextView basics;
}
