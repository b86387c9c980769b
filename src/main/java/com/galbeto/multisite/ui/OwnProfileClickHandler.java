/*
 * A single callback for taps on the user's own profile; the implementer decides what happens.
 */
package com.galbeto.multisite.ui;

/**
 * The activity that edits the signed-in user's own profile.
 */
public interface OwnProfileClickHandler {
    void onOwnProfileClick();
}
