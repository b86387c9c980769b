/*
 * Keeps weak references, so a registered activity that is destroyed can still be collected.
 * finishAll finishes the live activities, skips the collected ones and empties the list, so later
 * calls touch only activities registered afterwards.
 */
package com.galbeto.multisite.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in activities, so the app can close them all once the user is in.
 */
public class ActivityRegistry {
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            final Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
