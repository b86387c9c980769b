/*
 * Runs on an ImageLoader worker thread. It opens an HTTP connection to the url and decodes the
 * stream into a bitmap. It scales the bitmap when both width and height are positive, applies the
 * blur if one was given, and posts an ImageDelivery to the loader's main handler. Any failure is
 * logged and nothing is posted, so the view keeps its placeholder.
 */
package com.galbeto.sdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.galbeto.sdk.transformations.BlurTransformation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads, sizes and blurs one image on a worker thread, then hands it to the main thread.
 */
class ImageRequest implements Runnable {
    final ImageLoader loader;
    private final ImageView view;
    private final String url;
    private final BlurTransformation blur;
    private final int width;
    private final int height;

    ImageRequest(ImageLoader loader, ImageView view, String url, BlurTransformation blur, int width, int height) {
        this.loader = loader;
        this.view = view;
        this.url = url;
        this.blur = blur;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            // try-with-resources closes the stream, and the finally block disconnects even when
            // decoding throws.
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
            if (bitmap == null) {
                // decodeStream returns null for data it cannot decode; the placeholder then stays.
                return;
            }
            if (width > 0 && height > 0) {
                // Both sides must be positive, and the aspect ratio is not kept: for example,
                // 400x300 asked as 200x200 is stretched square.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            if (blur != null) {
                bitmap = blur.transform(bitmap);
            }
            loader.mainHandler.post(new ImageDelivery(view, url, bitmap));
        } catch (Exception e) {
            Log.w("ImageLoader", "cannot load " + url, e);
        }
    }
}
