/*
 * Every public entry point goes through load. It shows the gender's placeholder, tags the view
 * with the url and queues an ImageRequest on a two-thread daemon pool. The request downloads the
 * image and posts an ImageDelivery through mainHandler. The delivery shows the bitmap only if the
 * view's tag still holds the same url. A width or height of 0 means no scaling, and a null blur
 * means none. The calls touch views directly, so they belong on the main thread.
 */
package com.galbeto.sdk.image;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.transformations.BlurTransformation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tn.network.core.models.data.profile.Gender;

/**
 * Loads photos from their urls into image views, off the main thread, showing the gender's
 * placeholder until the photo arrives.
 */
public class ImageLoader {
    /**
     * Package-visible so ImageRequest can post its finished bitmap to the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two daemon workers run at most two downloads at once. Further requests wait in the queue in
     * submission order, and the threads never keep the process running.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new DaemonThreadFactory());
    private final DatingApplication app;

    public ImageLoader(DatingApplication app) {
        this.app = app;
    }

    public void displayPhoto(ImageView view, String url, Gender gender) {
        load(view, url, gender, null, 0, 0);
    }

    public void displayPhoto(ImageView view, String url, Gender gender, BlurTransformation blur, int width, int height) {
        load(view, url, gender, blur, width, height);
    }

    public void displayPhoto(ImageView view, String url, Gender gender, int width, int height, ImageView.ScaleType scaleType) {
        // The scale type is set at once on the calling thread, before the placeholder is shown.
        view.setScaleType(scaleType);
        load(view, url, gender, null, width, height);
    }

    public void displayImage(ImageView view, String url, Gender gender, BlurTransformation blur, int width, int height) {
        load(view, url, gender, blur, width, height);
    }

    public void loadUserPhoto(ImageView view, String url, Gender gender) {
        load(view, url, gender, null, 0, 0);
    }

    public void loadOwnPlaceholder(ImageView view, String url, Gender gender) {
        load(view, url, gender, null, 0, 0);
    }

    public void loadUserPlaceholder(ImageView view, String url, Gender gender) {
        load(view, url, gender, null, 0, 0);
    }

    private void load(ImageView view, String url, Gender gender, BlurTransformation blur, int width, int height) {
        // Any gender other than MALE, including null, gets the female placeholder.
        view.setImageResource(gender == Gender.MALE ? R.drawable.empty_male_big_transparent : R.drawable.empty_female_big_transparent);
        // The view remembers its latest url, so a recycled view drops an older answer.
        view.setTag(R.id.image_url, url);
        // A null url keeps the placeholder and still tags the view with null. An older request for
        // this view then fails the url check on delivery, so its image is dropped.
        if (url != null) {
            executor.execute(new ImageRequest(this, view, url, blur, width, height));
        }
    }
}
