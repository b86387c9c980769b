/*
 * Image view that feeds every touch to a gesture detector first. On double taps it scales itself
 * between 1 and ZOOM through the view's scale properties, not the image matrix.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A photo that zooms in and out on a double tap and reports single taps.
 */
public class ZoomableImageView extends ImageView {
    static final float ZOOM = 2f;

    private final GestureDetector detector;
    TapListener tapListener;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void resetScale() {
        setScaleX(1f);
        setScaleY(1f);
    }

    void toggleZoom() {
        // Any scale other than exactly 1 counts as zoomed: 1 goes to 2, and 2 goes back to 1.
        final float scale = getScaleX() == 1f ? ZOOM : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only events the detector leaves unhandled reach the ImageView's own handling.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
