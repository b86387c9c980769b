/*
 * Base for screens about one user. onCreate takes the profile from ARG_PROFILE and swaps in the
 * user manager's newer copy when there is one. onStart registers for network answers and bus
 * events, sets up an optional toolbar and asks the server for the user's info; onStop undoes the
 * registrations. A ProfileAction for this user either replaces the profile and title or leaves the
 * screen when it failed. A ProfileChangedEvent pulls the cached copy again. Subclasses supply the
 * layout, the progress display and the tabs.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.event.ProfileChangedEvent;

import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.network.core.models.data.profile.Profile;
import tn.phoenix.api.actions.ProfileAction;

/**
 * A screen about one user: the profile comes from the arguments and is requested from the server
 * each time the screen starts.
 */
public abstract class BaseUserFragment extends BaseFragment {
    public static final String ARG_PROFILE = "profile";

    protected Profile profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu, and with it onCreateMenu, would never be called.
        setHasOptionsMenu(true);
        final Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_PROFILE)) {
            profile = args.getParcelable(ARG_PROFILE);
        }
        // A newer copy can be found only when the arguments held a profile; otherwise profile
        // stays null.
        refreshProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getApp().getNetworkManager().register(this);
        getEventBus().register(this);
        // hasToolbar and getToolbar default to false and null, so a subclass must override both to
        // get an action bar.
        if (hasToolbar() && getToolbar() != null) {
            // The toolbar becomes the action bar, so its arrow and menu reach onOptionsItemSelected.
            final AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(getToolbar());
            final ActionBar actionBar = activity.getSupportActionBar();
            // setSupportActionBar has just installed the toolbar, so the action bar read back is
            // that toolbar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitle());
        }
        // Runs on every start, so coming back to this screen fetches fresh data and shows the
        // progress dialog again.
        requestUserInfo("onStart");
    }

    @Override
    public void onStop() {
        // Unregisters in the reverse order of onStart.
        getEventBus().unregister(this);
        getApp().getNetworkManager().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        onCreateMenu(menu, inflater);
    }

    /**
     * Screens add their menu items here; a user's screen has none of its own.
     */
    protected void onCreateMenu(Menu menu, MenuInflater inflater) {
        // clear removes every item already in the menu, including the activity's, so an override
        // that calls super starts from an empty menu.
        menu.clear();
    }

    protected abstract int getLayoutId();

    protected String getTitle() {
        // A null profile or login gives an empty title, never null.
        return profile == null || profile.getLogin() == null ? "" : profile.getLogin();
    }

    protected void updateTitle() {
        if (getToolbar() != null) {
            // A toolbar keeps the title onStart gave it and ignores the activity's.
            getToolbar().setTitle(getTitle());
        } else if (getActivity() != null) {
            getActivity().setTitle(getTitle());
        }
    }

    protected abstract void refreshTabs();

    /**
     * Takes the newest copy of the profile that the user manager holds; true when there is one.
     */
    protected boolean refreshProfile() {
        // For example, with no cached copy of this id it returns false and keeps the current
        // profile. When a copy exists, it replaces the profile and the method returns true.
        final Profile newer = profile == null ? null : getApp().getUserManager().findProfile(profile.getId());
        if (newer != null) {
            profile = newer;
        }
        return newer != null;
    }

    protected abstract void showProgressDialog(boolean show);

    protected void requestUserInfo(String source) {
        Log.d("BaseUserFragment", "requestUserInfo from " + source);
        showProgressDialog(true);
        // The current user is fetched with its own action, and any other profile by id.
        if (getApp().getUserManager().isCurrentUser(profile)) {
            getApp().getNetworkManager().send(new GetCurrentUserInfoMsAction());
        } else {
            getApp().getNetworkManager().send(new GetUserInfoMsAction(profile.getId()));
        }
    }

    /**
     * Another user's profile arrived; only this screen's user is taken. One the server does not
     * give is missing: the screen is left, once, though the user manager asked for it too.
     */
    public void onServerAction(ProfileAction action) {
        // Answers for other users, such as the user manager's own requests, are ignored here.
        if (profile != null && profile.getId().equals(action.getUserId())) {
            showProgressDialog(false);
            if (action.isSuccess()) {
                profile = action.getResponse().getData();
                updateTitle();
            } else {
                // Unregistering first keeps a second failing answer for the same id from popping
                // another screen.
                getApp().getNetworkManager().unregister(this);
                getNavigator().handleMissingProfile();
            }
        }
    }

    public void onEvent(ProfileChangedEvent event) {
        // The title changes only when the user manager holds a copy of this user.
        if (refreshProfile()) {
            updateTitle();
        }
    }

    public boolean hasToolbar() {
        return false;
    }

    public Toolbar getToolbar() {
        return null;
    }
}
