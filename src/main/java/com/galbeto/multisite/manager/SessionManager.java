/*
 * The token and the user live in the shared Preferences.FILE, with the user stored as GSON JSON
 * under session_user and also held in memory once read. A session exists exactly when the token
 * key is present; the stored user plays no part in hasSession.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.sdk.Preferences;

import tn.multisite.api.data.SessionData;
import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * The signed-in session: its token and the current user, kept across launches.
 */
public class SessionManager {
    private static final String KEY_USER = "session_user";

    private final SharedPreferences prefs;
    private Profile user;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(Preferences.FILE, Context.MODE_PRIVATE);
    }

    public boolean hasSession() {
        return prefs.contains(Preferences.KEY_SESSION_TOKEN);
    }

    public String getToken() {
        return prefs.getString(Preferences.KEY_SESSION_TOKEN, null);
    }

    public void startSession(SessionData data) {
        prefs.edit().putString(Preferences.KEY_SESSION_TOKEN, data.getToken()).apply();
        setUser(data.getUser());
    }

    public void clearSession() {
        user = null;
        prefs.edit().remove(Preferences.KEY_SESSION_TOKEN).remove(KEY_USER).apply();
    }

    public Profile getUser() {
        if (user == null && prefs.contains(KEY_USER)) {
            // The user is parsed once per process from the stored JSON, and later calls return the
            // same object. Changes made to it stay in memory only until setUser writes them.
            user = ServerAction.GSON.fromJson(prefs.getString(KEY_USER, null), Profile.class);
        }
        return user;
    }

    /**
     * Stores a newer copy of the current user.
     */
    public void setUser(Profile user) {
        this.user = user;
        prefs.edit().putString(KEY_USER, ServerAction.GSON.toJson(user)).apply();
    }
}
