/*
 * Runs on the main thread after ImageRequest posts it. It compares its url with the view's
 * R.id.image_url tag, so a view reused for another url keeps its newer image and not this one.
 */
package com.galbeto.sdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galbeto.sdk.R;

/**
 * Shows a loaded image if the view still wants that url.
 */
class ImageDelivery implements Runnable {
    private final ImageView view;
    private final String url;
    private final Bitmap bitmap;

    ImageDelivery(ImageView view, String url, Bitmap bitmap) {
        this.view = view;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // url is never null here, because load queues requests only for non-null urls.
        if (url.equals(view.getTag(R.id.image_url))) {
            view.setImageBitmap(bitmap);
        }
    }
}
