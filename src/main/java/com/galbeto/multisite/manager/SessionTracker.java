/*
 * away starts true, so the first resume after the process starts counts. Later resumes count only
 * after onAppHidden, which the application calls from onTrimMemory. Example: resume, resume, hide,
 * resume counts two.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.Settings;

/**
 * Counts launches: the first resume after the process starts or after the app was away.
 */
public class SessionTracker {
    private final Settings settings;
    private boolean away = true;

    public SessionTracker(Settings settings) {
        this.settings = settings;
    }

    public void onActivityResumed() {
        if (away) {
            away = false;
            settings.incrementLaunchCount();
        }
    }

    public void onAppHidden() {
        away = true;
    }
}
