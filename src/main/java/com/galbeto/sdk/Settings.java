/*
 * Stores main-screen flags and a launch counter in the private "settings" preferences file, each
 * read with its own default. First launch reads true until it is cleared. The counter reads 0 and
 * the dialog flags read false while their keys are absent. The profile-completeness check does not
 * use the file: it asks the application's user manager for the current user.
 */
package com.galbeto.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import tn.network.core.models.data.profile.Profile;

/**
 * Launch and reminder flags of the main screen.
 */
public class Settings {
    private static final String KEY_QUIZ_PASSED = "quiz_passed";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_PHOTO_DIALOG_SHOWN = "photo_upload_dialog_shown";
    private static final String KEY_PHOTO_DIALOG_DISABLED = "photo_upload_dialog_disabled";

    private final DatingApplication app;
    private final SharedPreferences prefs;

    public Settings(DatingApplication app) {
        this.app = app;
        prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isQuizPassed() {
        return prefs.getBoolean(KEY_QUIZ_PASSED, false);
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is stored.
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public void setLaunched(boolean launched) {
        prefs.edit().putBoolean(KEY_LAUNCHED, launched).apply();
    }

    public int getLaunchCount() {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void incrementLaunchCount() {
        // Reads the stored count and writes one more. With the key absent the read gives 0, so the
        // first call stores 1.
        prefs.edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    public boolean isPhotoUploadDialogShown() {
        return prefs.getBoolean(KEY_PHOTO_DIALOG_SHOWN, false);
    }

    public void setPhotoUploadDialogShown(boolean shown) {
        prefs.edit().putBoolean(KEY_PHOTO_DIALOG_SHOWN, shown).apply();
    }

    public boolean isPhotoUploadDialogDisabled() {
        return prefs.getBoolean(KEY_PHOTO_DIALOG_DISABLED, false);
    }

    /**
     * A profile without a description is incomplete.
     */
    public boolean isProfileIncomplete() {
        final Profile user = app.getUserManager().getCurrentUser();
        // No current user gives false. A null or empty description gives true, since
        // TextUtils.isEmpty treats both as empty.
        return user != null && TextUtils.isEmpty(user.getDescription());
    }
}
