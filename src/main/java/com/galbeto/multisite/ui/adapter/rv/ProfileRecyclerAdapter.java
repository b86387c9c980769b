/*
 * Subclasses supply only createView, and every view it returns must implement ProfileConsumer,
 * because binding casts itemView to that type to hand it the profile at its position. The list is
 * kept as the same reference the caller passed, so the caller's changes show after a notify call.
 * The view holder reads app and profiles directly to open a tapped profile. The context's
 * application must be a DatingApplication, or the constructor's cast fails.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.ProfileConsumer;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * Profiles in a recycler, each cell made by createView and bound to its profile; a tap opens it.
 */
public abstract class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
    protected final DatingApplication app;
    final List<Profile> profiles;

    public ProfileRecyclerAdapter(Context context, List<Profile> profiles) {
        this.app = (DatingApplication) context.getApplicationContext();
        this.profiles = profiles;
    }

    protected abstract View createView();

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileViewHolder(this, createView());
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        ((ProfileConsumer) holder.itemView).setProfile(profiles.get(position));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }
}
