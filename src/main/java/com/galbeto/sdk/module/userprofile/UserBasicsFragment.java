/*
 * Basics tab of a profile: name with age, location, description, primary photo, and an empty view
 * when there are no photos. The empty view's layout and placeholder differ when the profile is the
 * current user's. The profile comes from setProfile, possibly before the view exists, or from
 * saved state. Binding runs once both a view and a profile are present, and again on successful
 * user-info results while registered between onStart and onStop. Subclasses can replace the avatar
 * listener and the binding steps.
 */
package com.galbeto.sdk.module.userprofile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.callback.ProfileConsumer;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.network.core.models.data.profile.Profile;

public class UserBasicsFragment extends BaseFragment implements ProfileConsumer {

    /**
     * Example: login "user1" and age 30 give "user1, 30".
     */
    private final String nameFormat = "%s, %s";

    private TextView nameView;
    private TextView locationView;
    private TextView descriptionView;
    private UserBasePhotoLayout avatarLayout;
    /**
     * Null until the empty-view stub is inflated during the first bind.
     */
    private View emptyView;
    private View photoShadowView;

    /**
     * Set by setProfile or restored from saved state; null until one of them happens.
     */
    protected Profile profile;


    /**
     * Applied only when the empty view is inflated, at the first bind, so it must be set before the
     * profile is bound.
     */
    private View.OnClickListener emptyClickListener = null;

    @SuppressWarnings("unused")
    protected void setEmptyClickListener(View.OnClickListener listener) {
        emptyClickListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_basics_fd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores only when setProfile did not supply a profile before the view was created.
        if (profile == null && savedInstanceState != null) {
            profile = savedInstanceState.getParcelable("profile_key");
        }

        // initViews reads the profile to decide on the name listener, so the restore must come
        // before it.
        initViews();

        if (profile != null) {
            // With no profile, binding waits for setProfile or a server result.
            bindProfile();
        }
    }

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
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so onViewCreated can restore it after recreation.
        outState.putParcelable("profile_key", profile);
        super.onSaveInstanceState(outState);
    }

    protected void loadPrimaryPhoto() {
        // With no photos nothing is loaded; the empty view covers that case.
        if (profile.hasPhotos()) {
            // A missing primary photo passes a null URL, with the gender, to the image manager.
            String primaryPhoto = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getFullSizeUrl();
            getApp().getImageManager().loadUserPhoto(avatarLayout.getPhotoView(), primaryPhoto, profile.getGender());
        }
    }

    /**
     * Hook that subclasses can override to change the avatar tap.
     */
    protected View.OnClickListener createAvatarClickListener() {
        return new PrimaryPhotoClickListener(this);
    }

    @Override
    public void setProfile(Profile profile) {
        this.profile = profile;

        // Before the view exists only the field is stored; onViewCreated binds it later.
        if (isAdded() && getView() != null) {
            bindProfile();
        }

    }


    private void initEmptyView() {
        ViewStub emptyViewStub = (ViewStub) getView().findViewById(R.id.empty_view_stub);

        // An inflated ViewStub removes itself from the hierarchy, so later binds find null and
        // skip this block; the owner or user layout chosen first stays for the life of the view.
        if (emptyViewStub != null) {
            int emptyViewLayoutId;
            boolean isOwner = getApp().getUserManager().isCurrentUser(profile);

            //the current user gets a different empty view
            if (isOwner) {
                emptyViewLayoutId = R.layout.layout_own_basics_empty_view_fd;
            } else {
                emptyViewLayoutId = R.layout.layout_user_basics_empty_view_fd;
            }

            emptyViewStub.setLayoutResource(emptyViewLayoutId);
            emptyViewStub.inflate();

            emptyView = getView().findViewById(R.id.empty_view);

            // Applied only here, so a listener set after the first bind never reaches the empty
            // view.
            if (emptyClickListener != null) {
                emptyView.setOnClickListener(emptyClickListener);
            }

            ImageView avatarImageView = (ImageView) getView().findViewById(R.id.empty_view_icon);

            if (isOwner) {
                // Both placeholders are loaded with a null URL and the profile's gender.
                getApp().getImageManager().loadOwnPlaceholder(avatarImageView, null, profile.getGender());
            } else {
                getApp().getImageManager().loadUserPlaceholder(avatarImageView, null, profile.getGender());
            }


        }
    }

    private void initViews() {
        nameView = (TextView) getView().findViewById(R.id.user_name);
        locationView = (TextView) getView().findViewById(R.id.user_location);
        descriptionView = (TextView) getView().findViewById(R.id.user_description);
        photoShadowView = getView().findViewById(R.id.photo_shadow);


        avatarLayout = (UserBasePhotoLayout) getView().findViewById(R.id.user_avatar);
        // The listener comes from the overridable factory, so subclasses decide what an avatar tap
        // does.
        avatarLayout.setOnClickListener(createAvatarClickListener());

        //only the current user's name is clickable
        if (getApp().getUserManager().isCurrentUser(profile)) {
            nameView.setOnClickListener(new ProfileNameClickListener(this));
        }

    }

    protected void bindProfile() {
        photoShadowView.setVisibility(View.VISIBLE);

        nameView.setText(String.format(nameFormat, profile.getLogin(), profile.getAge()));

        locationView.setText(profile.getLocationString());

        boolean isOwner = getApp().getUserManager().isCurrentUser(profile);
        String description = profile.getDescription();

        // The description shows only for other users and only when it is not empty; the owner
        // never sees it here.
        if (!isOwner && !TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // The empty view is chosen by the profile, so it waits for one.
        initEmptyView();
        updateEmptyState();

        loadPrimaryPhoto();

        View bottomShadow = getView().findViewById(R.id.bottom_menu_dummy);

        if (getApp().getUserManager().isCurrentUser(profile)) {
            // For the current user the bottom_menu_dummy view is set to zero height; for others it
            // keeps its layout height.
            bottomShadow.getLayoutParams().height = 0;
        }
    }

    protected void setEmptyViewVisible(boolean visible) {

        // emptyView exists only after the stub is inflated, so calls before that do nothing.
        if (emptyView != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
        }

    }

    protected void updateEmptyState() {
        // The empty view is visible exactly when the profile has no photos.
        setEmptyViewVisible(!profile.hasPhotos());
    }

    /**
     * Rebinds the profile already held, once there is one. The action's own data is not read here.
     */
    public void onMsServerAction(GetUserInfoMsAction action) {
        if (action.isSuccess() && profile != null)
            bindProfile();
    }

    /**
     * Same as the handler above, for current-user info.
     */
    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        if (action.isSuccess() && profile != null)
            bindProfile();
    }

}
