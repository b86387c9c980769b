/*
 * Finds and swaps the sign-in screen's fragments in whichever activity the navigator reports as
 * current, so callers need no activity reference. Both getters go through find, which returns null
 * when no activity is current. The content fragment is whatever fills content_container, and the
 * auth dialog is looked up by its tag. Callers must handle null from either getter, including when
 * the found fragment is of another type.
 */
package com.galbeto.multisite.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galbeto.multisite.R;
import com.galbeto.multisite.module.start.tutorial.ui.TutorialTab;
import com.galbeto.multisite.ui.fragment.ContentFragment;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.dialog.AuthDialog;

/**
 * The sign-in screen's fragments in the activity in front: the start screen and the auth form.
 */
public class FragmentMediator {
    private final DatingApplication app;

    public FragmentMediator(DatingApplication app) {
        this.app = app;
    }

    /**
     * Replaces whatever fills content_container with a new TutorialTab. With no current activity
     * it does nothing.
     */
    public void showStartFragment() {
        final FragmentActivity activity = app.getNavigator().getCurrentActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, new TutorialTab()).commit();
        }
    }

    public ContentFragment getContentFragment() {
        final Fragment fragment = find(null);
        return fragment instanceof ContentFragment ? (ContentFragment) fragment : null;
    }

    public AuthDialog getAuthDialog() {
        final Fragment fragment = find(AuthDialog.TAG);
        return fragment instanceof AuthDialog ? (AuthDialog) fragment : null;
    }

    private Fragment find(String tag) {
        final FragmentActivity activity = app.getNavigator().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        return tag == null ? activity.getSupportFragmentManager().findFragmentById(R.id.content_container)
                : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
