/*
 * Reads the photo size from resources on each call, converted to whole pixels for the current
 * display; nothing is cached.
 */
package com.galbeto.sdk;

import android.content.Context;

/**
 * Sizes in pixels for this screen.
 */
public class Dimensions {
    private final Context context;

    public Dimensions(Context context) {
        this.context = context;
    }

    public int getPhotoSize() {
        return context.getResources().getDimensionPixelSize(R.dimen.photo_size);
    }
}
