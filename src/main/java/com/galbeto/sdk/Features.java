/*
 * Each switch is read from a boolean resource at call time, so resource qualifiers can set it per
 * configuration.
 */
package com.galbeto.sdk;

import android.content.Context;

/**
 * Feature switches, set in resources.
 */
public class Features {
    private final Context context;

    public Features(Context context) {
        this.context = context;
    }

    public boolean isPhotoUploadReminderEnabled() {
        return context.getResources().getBoolean(R.bool.photo_upload_reminder_enabled);
    }
}
