/*
 * Grid cell built in code rather than inflated: a photo view sized from the app's photo dimension,
 * above a text line. setProfile fills both from a profile, and getBasicsView lets callers restyle
 * the text.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.ProfileConsumer;

import tn.network.core.models.data.profile.Profile;

/**
 * A cell of a profile grid: the primary photo over "login, age".
 */
public class UserGridItem extends LinearLayout implements ProfileConsumer {
    private final ImageView photoView;
    private final TextView basicsView;

    public UserGridItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        photoView = new ImageView(context);
        // Width and height are both the photo size, so the photo area is square.
        final int size = ((DatingApplication) context.getApplicationContext()).getDimensions().getPhotoSize();
        addView(photoView, new LayoutParams(size, size));
        basicsView = new TextView(context);
        addView(basicsView);
    }

    @Override
    public void setProfile(Profile profile) {
        // A profile with no photos passes a null url, with the gender, to the image loader. The
        // text reads like "anna, 27", and the profile itself must not be null.
        final String url = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
        ((DatingApplication) getContext().getApplicationContext()).getImageLoader().displayPhoto(photoView, url, profile.getGender());
        basicsView.setText(profile.getLogin() + ", " + profile.getAge());
    }

    public TextView getBasicsView() {
        return basicsView;
    }
}
