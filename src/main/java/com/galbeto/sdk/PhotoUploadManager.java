/*
 * Works in two steps joined by request codes. pickPhoto starts the gallery or the camera from the
 * current activity. That activity must pass its result to onActivityResult, which turns the photo
 * into bytes, Base64-encodes them and sends an upload action through the network manager. With no
 * current activity the pick is dropped silently.
 */
package com.galbeto.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tn.multisite.api.actions.UploadPhotoMsAction;

/**
 * Picks a photo with the system picker or camera and uploads it for the current user.
 */
public class PhotoUploadManager {
    public static final int REQUEST_GALLERY = 7001;
    /**
     * Also serves as the request code of the camera permission prompt.
     */
    public static final int REQUEST_CAMERA = 7002;

    private final DatingApplication app;

    public PhotoUploadManager(DatingApplication app) {
        this.app = app;
    }

    public void pickPhoto(boolean fromCamera) {
        final Activity activity = app.getNavigator().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (!fromCamera) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // PermissionHelper picks again once the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    /**
     * Uploads the picked photo; gallery files go as they are, a camera shot as JPEG.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no data, uploads nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        byte[] bytes = null;
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            bytes = read(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Reads the bitmap the capture intent returns in its "data" extra when no output file
            // is given.
            final Bitmap shot = (Bitmap) data.getExtras().get("data");
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 90 of 100; gallery files skip this step and are sent in their own
            // format.
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bytes = out.toByteArray();
        }
        if (bytes != null) {
            // NO_WRAP keeps the encoded string on one line.
            app.getNetworkManager().send(new UploadPhotoMsAction(Base64.encodeToString(bytes, Base64.NO_WRAP)));
        }
    }

    private byte[] read(android.net.Uri uri) {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of up to 8192 bytes until read reports no more, so a 20,000-byte
            // file takes at least three reads.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Log.w("PhotoUploadManager", "cannot read " + uri, e);
            return null;
        }
    }
}
