/*
 * Adapts profiles to a recycler list whose item views are grid items from the application's view
 * factory; getGridItem is protected, so a subclass can supply another item.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galbeto.multisite.ui.adapter.rv.ProfileRecyclerAdapter;
import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class ProfileGridAdapter extends ProfileRecyclerAdapter {

    public ProfileGridAdapter(Context context, List<Profile> profiles) {
        super(context, profiles);
    }

    @Override
    protected View createView() {
        return getGridItem();
    }
    protected UserGridItem getGridItem() {
        return app.getViewFactory().createUserGridItem();
    }
}
