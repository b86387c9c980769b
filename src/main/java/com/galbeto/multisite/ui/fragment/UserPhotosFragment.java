/*
 * Subclasses give the layout, which must hold empty_view, empty_view_icon and photos_grid, and the
 * icon for the empty state. The profile may arrive before or after the view exists. setProfile
 * stores it and binds only when there is a view, and onViewCreated binds whatever was stored. A
 * bind fills the adapter and shows the empty view only for a profile without photos.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.callback.ProfileConsumer;
import com.galbeto.sdk.ui.fragment.BaseFragment;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoAdapter;

import tn.network.core.models.data.profile.Profile;

/**
 * The photos tab: the profile's photos in a grid, or the empty view when there are none.
 */
public abstract class UserPhotosFragment extends BaseFragment implements ProfileConsumer {
    protected Profile profile;
    protected View emptyView;
    private HorizontalPhotoAdapter adapter;

    protected abstract int getLayoutId();

    protected abstract int getEmptyIconResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bind();
    }

    /**
     * Protected so subclasses can find more views; an override must still set emptyView and
     * adapter, since bind uses both.
     */
    protected void initViews() {
        emptyView = getView().findViewById(R.id.empty_view);
        adapter = new HorizontalPhotoAdapter(getActivity());
        ((GridView) getView().findViewById(R.id.photos_grid)).setAdapter(adapter);
    }

    @Override
    public void setProfile(Profile profile) {
        this.profile = profile;
        if (getView() != null) {
            bind();
        }
    }

    private void bind() {
        // Without a profile, the grid and empty view stay as inflated.
        if (profile == null) {
            return;
        }
        ((ImageView) getView().findViewById(R.id.empty_view_icon)).setImageResource(getEmptyIconResId());
        emptyView.setVisibility(profile.hasPhotos() ? View.GONE : View.VISIBLE);
        adapter.setProfile(profile);
    }
}
