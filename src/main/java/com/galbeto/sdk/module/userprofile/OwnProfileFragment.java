/*
 * Profile screen for the signed-in user, built on UserProfileFragment with own-user tab fragments,
 * a settings menu and an upload-photo menu. Between onStart and onStop it is registered with the
 * network manager for current-user info and photo-upload results. An info result refreshes the
 * profile and title, then posts UserInfoLoadedEvent. When opened with the upload-dialog argument,
 * it reveals the menu 700 ms after resume if the profile has no photos, and pops the back stack
 * after the first successful upload. The menu field is set in onActivityCreated and cleared in
 * onDestroyView, and the listener and task classes read it directly.
 */
package com.galbeto.sdk.module.userprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.profile.OwnProfileInfoFragment;
import com.galbeto.multisite.ui.widget.UploadPhotoMenu;
import com.galbeto.sdk.event.ShowUploadPhotoMenuEvent;
import com.galbeto.sdk.event.UserInfoLoadedEvent;

import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.UploadPhotoMsAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.UploadPhotoAction;

public class OwnProfileFragment extends UserProfileFragment {

    /**
     * Set from the arguments in onCreate and cleared after the first successful upload, so the
     * back stack is popped at most once.
     */
    private boolean showUploadDialog;
    /**
     * Delay in milliseconds before onResume auto-reveals the upload menu.
     */
    private final int menuDelayMs = 700;
    /**
     * Package-visible so the listener and task classes can open, toggle and query it; null before
     * onActivityCreated and after onDestroyView.
     */
    UploadPhotoMenu uploadPhotoMenu;

    private View.OnClickListener shadowClickListener = new PhotoMenuToggleListener(this);

    @Override
    public void onStart() {
        super.onStart();
        getApp().getNetworkManager().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApp().getNetworkManager().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the key matters; its value is never read.
        showUploadDialog = getArguments() != null && getArguments().containsKey("extra_key_show_upload_dialog");
    }

    public void onMsServerAction(GetCurrentUserInfoMsAction action) {

        if (action.isSuccess()) {
            String userId = action.getResponse().getData().getId();

            // A non-null id makes the user manager's current user the profile; updateTitle then
            // also pushes it to the tabs through refreshTabs.
            if (userId != null) {
                profile = getApp().getUserManager().getCurrentUser();
                updateTitle();
            }

            // If the held profile has the returned id, it is replaced by the user manager's lookup
            // and the title update is repeated on the UI thread.
            if (profile != null && profile.getId().equals(userId)) {
                profile = getApp().getUserManager().findProfile(profile.getId());

                getActivity().runOnUiThread(new TitleUpdateTask(this));
            }
        }

        // Posted on every result, failed or not.
        getEventBus().post(UserInfoLoadedEvent.create());
    }

    /**
     * Overrides the inherited ProfileAction handling with nothing.
     */
    @SuppressWarnings("unused")
    @Override
    public void onServerAction(ProfileAction action) {
        // Intentionally ignored.
    }

    @SuppressWarnings("unused")
    public void onMsServerAction(UploadPhotoMsAction action) {
        // Returns to the previous screen only when this screen was opened for uploading and this
        // is the first success.
        if (action.isSuccess() && showUploadDialog) {
            showUploadDialog = false;
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @SuppressWarnings("unused")
    public void onServerAction(UploadPhotoAction action) {
        // Intentionally ignored.
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Set after super, so the toolbar shows the title just computed.
        toolbar.setTitle(getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uploadPhotoMenu = null;
    }

    @Override
    protected Fragment createInfoTabFragment() {
        return new OwnProfileInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_own_profile_fd;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up after super.onActivityCreated, which has already built the toolbar and pager.
        uploadPhotoMenu = (UploadPhotoMenu) getView().findViewById(R.id.upload_photo_menu);
        // A tap on the shadow layer closes the menu if it is open.
        getView().findViewById(R.id.shadow_layer).setOnClickListener(shadowClickListener);
        toolbar.setOnClickListener(new ToolbarClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: opened with the argument and 0 photos, so PhotoMenuRevealTask toggles the menu
        // 700 ms later; it first rechecks the field in case the view was destroyed.
        if (showUploadDialog && profile.getPhotoCount() == 0) {
            getView().postDelayed(new PhotoMenuRevealTask(this), menuDelayMs);
        }
    }

    @Override
    protected void onPageSelectedChanged(int position) {
        super.onPageSelectedChanged(position);
        // Every page change closes and deactivates the menu; it is hidden on the info tab (index
        // 2) and visible on basics and photos.
        uploadPhotoMenu.close();
        int visibility = position == infoTabIndex ? View.GONE : View.VISIBLE;
        uploadPhotoMenu.setVisibility(visibility);
        uploadPhotoMenu.setActive(false);
    }

    @Override
    protected void onCreateMenu(Menu menu, MenuInflater inflater) {
        super.onCreateMenu(menu, inflater);
        // Drops whatever the base class added, leaving only the settings menu.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_settings) {
            getNavigator().showSettings();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected boolean refreshProfile() {
        // Takes the current user straight from the user manager and always reports success.
        profile = getApp().getUserManager().getCurrentUser();
        return true;
    }

    @SuppressWarnings("unused")
    public void onEvent(ShowUploadPhotoMenuEvent event) {
        // Opens only if the menu exists, is visible (not the info tab) and is closed, so repeated
        // events cause no second open.
        if (uploadPhotoMenu != null && uploadPhotoMenu.getVisibility() == View.VISIBLE && !uploadPhotoMenu.isOpened()) {
            uploadPhotoMenu.open();
        }
    }

    @Override
    protected Fragment createPhotosTabFragment() {
        return new OwnPhotosFragment();
    }

    @Override
    protected Fragment createBasicsTabFragment() {
        UserBasicsFragment fragment = new UserBasicsFragment();
        // A tap on the basics tab's empty view opens the upload menu.
        fragment.setEmptyClickListener(new PhotoMenuShowListener(this));
        return fragment;
    }

}
