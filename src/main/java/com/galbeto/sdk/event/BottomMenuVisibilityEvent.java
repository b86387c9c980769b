/*
 * Carries one flag saying whether the bottom menu should be visible.
 */
package com.galbeto.sdk.event;

public class BottomMenuVisibilityEvent {
    private final boolean visible;

    public BottomMenuVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
