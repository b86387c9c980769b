/*
 * Stand-in for the Facebook Audience Network native ad (an ad service, not rebuilt): it holds
 * the texts and icon it is made with, shows its icon, and keeps the views registered for clicks.
 * No ad is fetched and no click is reported anywhere.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String title;
    private final String socialContext;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(String title, String socialContext, String body, String callToAction, Image icon) {
        this.title = title;
        this.socialContext = socialContext;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null) {
            // Sets the drawable at once, whereas the real method downloads the image from its URL.
            view.setImageResource(image.getResId());
        }
    }

    /**
     * Ignores the view argument and only stores the list; the real call also attaches click
     * handling that reports the click and opens the ad.
     */
    public void registerViewForInteraction(View view, List<View> clickable) {
        clickableViews.clear();
        clickableViews.addAll(clickable);
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    /**
     * An ad image; here a drawable of the app.
     */
    public static class Image {
        private final int resId;

        public Image(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }
}
