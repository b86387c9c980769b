/*
 * Each holder listens to its own item view. A tap reads the holder's current adapter position, so
 * it opens the profile now at that place in the adapter's list, not one fixed at bind time.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A profile cell; a tap opens that user's profile.
 */
public class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ProfileRecyclerAdapter adapter;

    ProfileViewHolder(ProfileRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.app.getNavigator().showUserProfile(adapter.profiles.get(getAdapterPosition()));
    }
}
