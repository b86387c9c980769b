/*
 * Callback for single taps on a zoomable photo, returning whether the tap was consumed.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

/**
 * A single tap on a photo; true when it was handled, so no click follows.
 */
public interface TapListener {
    boolean onTap();
}
