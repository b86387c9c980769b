/*
 * Keeps account data in the private "account" preferences file. A session token under
 * KEY_SESSION_TOKEN means signed in. A boolean, false by default, marks a Facebook upload as
 * pending.
 */
package com.galbeto.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Account state kept across launches; the session lives in the same file.
 */
public class Preferences {
    public static final String FILE = "account";
    public static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_FACEBOOK_UPLOAD_PENDING = "facebook_upload_pending";

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Only the key's presence is checked. The stored value is never read here.
        return prefs.contains(KEY_SESSION_TOKEN);
    }

    public boolean isFacebookUploadPending() {
        return prefs.getBoolean(KEY_FACEBOOK_UPLOAD_PENDING, false);
    }

    public void setFacebookUploadPending(boolean pending) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(KEY_FACEBOOK_UPLOAD_PENDING, pending).apply();
    }
}
