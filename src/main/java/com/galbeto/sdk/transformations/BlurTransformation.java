/*
 * Blurs a bitmap with a separable box blur. Each pixel becomes the mean of every channel over the
 * pixels within radius along its row, and then along its column of that result. Near the edges the
 * window is cut short rather than padded, so edge pixels average fewer neighbours. It allocates
 * two w×h int arrays and a new ARGB_8888 bitmap, and the source is left unchanged.
 */
package com.galbeto.sdk.transformations;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur of a loaded bitmap, run on the loader's thread before the image is shown.
 */
public class BlurTransformation {
    private final int radius;

    public BlurTransformation(Context context) {
        // About 8dp, so the blur looks the same on every screen density.
        radius = Math.max(1, Math.round(8 * context.getResources().getDisplayMetrics().density));
    }

    public Bitmap transform(Bitmap source) {
        final int w = source.getWidth();
        final int h = source.getHeight();
        final int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Holds the horizontal pass, so the vertical pass reads finished rows while writing back
        // into pixels.
        final int[] rows = new int[w * h];
        // Horizontal pass, then vertical pass over its result.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rows[y * w + x] = average(pixels, y * w, 1, x, w);
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = average(rows, x, w, y, h);
            }
        }
        final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Mean of each channel over the pixels within radius of index i along one line.
     */
    private int average(int[] src, int start, int step, int i, int length) {
        // For example, with radius 3, i 1 and length 10, from is 0 and to is 4, so five pixels are
        // averaged.
        final int from = Math.max(0, i - radius);
        final int to = Math.min(length - 1, i + radius);
        long a = 0, r = 0, g = 0, b = 0;
        for (int k = from; k <= to; k++) {
            // With step 1 and start y*w this walks a row. With step w and start x it walks a
            // column.
            final int c = src[start + k * step];
            // The unsigned shift keeps alpha positive, since a pixel with alpha above 127 is a
            // negative int.
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        final int n = to - from + 1;
        // Integer division floors each mean. Every mean is at most 255, so each fits back into its
        // own byte.
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }
}
