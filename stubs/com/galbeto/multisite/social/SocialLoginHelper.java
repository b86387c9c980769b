/*
 * Stand-in for social sign-in (an outside sign-in service, not rebuilt): it follows the main
 * screen's start and stop and keeps the request code of the last activity result it was handed; it signs nobody in.
 */
package com.galbeto.multisite.social;

import android.content.Intent;

public class SocialLoginHelper {
    private boolean started;
    private int lastRequestCode = -1;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
    }

    public boolean isStarted() {
        return started;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
