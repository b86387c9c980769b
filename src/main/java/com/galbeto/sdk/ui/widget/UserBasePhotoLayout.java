/*
 * Frame layout whose getters look up the photo view by id on each call.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.sdk.R;

/**
 * A photo frame; its layout holds the photo view as user_photo, with overlays on top of it.
 */
public class UserBasePhotoLayout extends RelativeLayout {

    public UserBasePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getImageView() {
        // Returns null when the inflated layout has no user_photo child; getPhotoView gives the
        // same view.
        return (ImageView) findViewById(R.id.user_photo);
    }

    public ImageView getPhotoView() {
        return getImageView();
    }
}
