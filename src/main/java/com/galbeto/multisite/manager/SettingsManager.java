/*
 * Keeps its values in its own user_settings preferences file, apart from the session file, so
 * clearing a session leaves them. Incognito reads false until set, and enableIncognito is
 * setIncognitoEnabled(true).
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own settings screen values.
 */
public class SettingsManager {
    private static final String KEY_INCOGNITO = "incognito";

    private final SharedPreferences prefs;

    public SettingsManager(Context context) {
        prefs = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
    }

    public boolean isIncognitoEnabled() {
        return prefs.getBoolean(KEY_INCOGNITO, false);
    }

    public void setIncognitoEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_INCOGNITO, enabled).apply();
    }

    public void enableIncognito() {
        setIncognitoEnabled(true);
    }
}
