/*
 * Turns gestures on a ZoomableImageView into actions. A confirmed single tap goes to its tap
 * listener or becomes a click, and a double tap toggles zoom.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomableImageView view;

    ZoomGestureListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event makes the detector receive the rest of the gesture.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The tap listener comes first; an unhandled tap is a plain click.
        if (view.tapListener == null || !view.tapListener.onTap()) {
            view.performClick();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.toggleZoom();
        return true;
    }
}
