/*
 * Meant to be called from an activity's onRequestPermissionsResult. Only the camera request is
 * acted on, and only if its first result is granted. An empty result, as from a cancelled request,
 * counts as denied, and other request codes are ignored.
 */
package com.galbeto.multisite.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.PhotoUploadManager;

/**
 * Goes on with what asked for a permission once it is granted.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        final boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == PhotoUploadManager.REQUEST_CAMERA && granted) {
            ((DatingApplication) activity.getApplication()).getPhotoUploadManager().pickPhoto(true);
        }
    }
}
