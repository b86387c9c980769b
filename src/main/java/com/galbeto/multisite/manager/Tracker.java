/*
 * Each event becomes one info line under tag Tracker, with the three parts joined by slashes
 * through their toString, so a null part prints as null.
 */
package com.galbeto.multisite.manager;

import android.util.Log;

import com.galbeto.sdk.model.GATracking;

/**
 * Analytics is an outside service; events are only written to the log.
 */
public class Tracker {
    public static final String TAG = "Tracker";

    public void trackEvent(GATracking.Category category, GATracking.Action action, GATracking.Label label) {
        Log.i(TAG, category + "/" + action + "/" + label);
    }
}
