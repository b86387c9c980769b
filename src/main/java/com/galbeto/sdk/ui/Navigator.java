/*
 * Opens screens in the most recent FragmentActivity that was created, started or resumed. It
 * replaces R.id.content_container and adds the change to the back stack, so Back returns to the
 * previous screen. currentActivity stays null, and every show request is dropped, until the
 * navigator is registered as lifecycle callbacks and sees an activity. It is null again after that
 * activity is destroyed. Pause and stop do not clear it, so a background activity remains the
 * target.
 */
package com.galbeto.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galbeto.multisite.module.membership.payment.fragment.MembershipFragment;
import com.galbeto.multisite.ui.fragment.SettingsFragment;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.module.userprofile.OwnProfileFragment;
import com.galbeto.sdk.module.userprofile.UserProfileFragment;
import com.galbeto.sdk.ui.fragment.BaseUserFragment;
import com.galbeto.sdk.ui.fragment.PhotoGalleryFragment;

import tn.network.core.models.data.profile.Profile;

/**
 * Opens screens in the content area of the activity in front; it follows the activities through
 * their lifecycle callbacks.
 */
public class Navigator implements Application.ActivityLifecycleCallbacks {
    public static final String EXTRA_SHOW_UPLOAD_DIALOG = "extra_key_show_upload_dialog";

    private final DatingApplication app;
    /**
     * The last FragmentActivity seen; other Activity types never replace it.
     */
    private FragmentActivity currentActivity;

    public Navigator(DatingApplication app) {
        this.app = app;
    }

    public FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    public void showOwnProfile(boolean showUploadDialog) {
        final Bundle args = new Bundle();
        // Only true is stored. Otherwise the key stays absent, which getBoolean also reads as
        // false.
        if (showUploadDialog) {
            args.putBoolean(EXTRA_SHOW_UPLOAD_DIALOG, true);
        }
        show(withArgs(new OwnProfileFragment(), args));
    }

    public void showUserProfile(Profile profile) {
        final Bundle args = new Bundle();
        args.putParcelable(BaseUserFragment.ARG_PROFILE, profile);
        show(withArgs(new UserProfileFragment(), args));
    }

    public void showSettings() {
        show(new SettingsFragment());
    }

    public void showOwnPhoto(String photoId) {
        // The signed-in user's photo opens in the same gallery screen as any other user's.
        showUserPhoto(app.getUserManager().getCurrentUser(), photoId);
    }

    public void showUserPhoto(Profile profile, String photoId) {
        show(PhotoGalleryFragment.newInstance(profile, photoId));
    }

    public void showMembership(Bundle args) {
        show(MembershipFragment.newInstance(args));
    }

    /**
     * A screen whose profile cannot be had is left.
     */
    public void handleMissingProfile() {
        if (currentActivity != null) {
            // Pops the top back-stack entry, which is the last screen show added. With nothing on
            // the stack it does nothing.
            currentActivity.getSupportFragmentManager().popBackStack();
        }
    }

    private static Fragment withArgs(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    private void show(Fragment fragment) {
        if (currentActivity == null) {
            return;
        }
        // replace removes whatever fragment sits in the container, and addToBackStack(null) lets
        // Back undo exactly this replacement.
        currentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_container, fragment).addToBackStack(null).commit();
    }

    private void track(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Called on create, start and resume, so the activity coming to the front wins even if
            // another was created later.
            currentActivity = (FragmentActivity) activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The paused activity stays current until another one comes to the front.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Likewise: a stopped activity is still the last one to show screens in.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing of the navigator is saved.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field; destroying an older one in the background
        // leaves it alone. The field is not reset to an earlier activity, so nothing opens until
        // another activity starts or resumes.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }
}
