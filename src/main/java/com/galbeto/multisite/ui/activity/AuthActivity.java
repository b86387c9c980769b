/*
 * Runs the sign-in screen. On creation it decides whether to show the start fragment, reads an
 * optional notification action from the intent into a mode, and registers itself with the
 * application. On start it finishes a logout that is still waiting as a sticky LogoutEvent. On
 * resume it opens registration or login through the content fragment for the stored mode. Back
 * presses go to the content fragment first unless an auth dialog exists but is not showing.
 */
package com.galbeto.multisite.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.multisite.ui.fragment.ContentFragment;
import com.galbeto.sdk.event.LogoutCompletedEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.dialog.AuthDialog;

public class AuthActivity extends BaseActivity {

    protected DatingApplicationMS app;
    /**
     * Set only by handleNotificationAction and put back to DEFAULT after onResume acts on it; if
     * there is no content fragment yet, the mode is kept for a later resume.
     */
    private AuthMode mode = AuthMode.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (DatingApplicationMS) getApplication();

        // A fragment with this tag may already be in the manager, for example after the activity
        // is recreated; the start screen is then not shown over it.
        Fragment termsFragment = getSupportFragmentManager().findFragmentByTag("TermsAndPolicyFragment");

        // The start screen is shown here only when there is neither a session nor a terms
        // fragment; handleNotificationAction may show it again when a notification action is
        // present.
        if (!(app.getSessionManager().hasSession() || termsFragment != null)) {
            showStartScreen();
        }

        handleNotificationAction();

        app.getActivityRegistry().register(this);
        app.onAuthActivityCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A sticky event stays on the bus until removed, so a logout posted while this activity
        // was stopped is still handled here. Removing the event after clearing the session keeps
        // the next onStart from clearing it again, and LogoutCompletedEvent is posted last.
        final LogoutEvent logoutEvent = app.getEventBus().getStickyEvent(LogoutEvent.class);
        if (logoutEvent != null) {
            app.getSessionManager().clearSession();
            app.getEventBus().removeStickyEvent(logoutEvent);
            app.getEventBus().post(LogoutCompletedEvent.create());
        }
    }

    protected void showStartScreen() {
        app.getFragmentMediator().showStartFragment();
    }

    protected void handleNotificationAction() {
        // "action_sign_up" maps to REGISTRATION and "action_login" to LOGIN; any other value
        // leaves the mode as it was. The start screen is shown in every case of this branch.
        if (hasExtra("notification_action")) {
            // getExtras() is non-null here because hasExtra found the key in it.
            String action = getIntent().getExtras().getString("notification_action");

            if ("action_sign_up".equals(action)) {
                mode = AuthMode.REGISTRATION;
            } else if ("action_login".equals(action)) {
                mode = AuthMode.LOGIN;
            }

            showStartScreen();

        } else {
            // Without an extra, the start screen is shown here only for an existing session; the
            // no-session case was already handled in onCreate.
            if (app.getSessionManager().hasSession()) {
                showStartScreen();
            }
        }
    }

    private boolean hasExtra(final String name) {
        // A null intent and null extras both count as the key being absent.
        Bundle extras = (getIntent() != null) ? getIntent().getExtras() : null;
        return (extras != null) && extras.containsKey(name);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a content fragment nothing can be shown, so the return also skips the reset of
        // mode below.
        ContentFragment contentFragment = app.getFragmentMediator().getContentFragment();
        if (contentFragment == null) {
            return;
        }

        // The mode is set by handleNotificationAction and acted on once. Both branches track the
        // same LOGIN_REMINDER label.
        switch (mode) {
            case REGISTRATION: {
                app.getTracker().trackEvent(GATracking.Category.REMINDERS, GATracking.Action.CLICK, GATracking.Label.LOGIN_REMINDER);
                contentFragment.showRegistration();
                break;
            }
            case LOGIN: {
                app.getTracker().trackEvent(GATracking.Category.REMINDERS, GATracking.Action.CLICK, GATracking.Label.LOGIN_REMINDER);
                contentFragment.showLogin();
                break;
            }
            default:
                break;
        }
        mode = AuthMode.DEFAULT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void onBackPressed() {

        // If the auth dialog exists but is hidden, default back handling runs at once. Otherwise
        // (no dialog, or a visible one) the content fragment gets the first chance, and the
        // default runs when there is no fragment or it returns false.
        FragmentMediator frMediator = app.getFragmentMediator();
        AuthDialog authDialog = frMediator.getAuthDialog();
        if (authDialog != null && !authDialog.isShowing()) {
            super.onBackPressed();
        } else {
            ContentFragment contentFragment = frMediator.getContentFragment();
            if (contentFragment == null || !contentFragment.handleBackPressed()) {
                super.onBackPressed();
            }
        }

    }

}
