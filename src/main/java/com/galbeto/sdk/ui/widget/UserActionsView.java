/*
 * Actions bar that shows itself for other users' profiles and hides for a missing or own profile.
 * Visibility is decided only in setProfile, so the bar keeps its layout visibility until that is
 * called.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;

import tn.network.core.models.data.profile.Profile;

/**
 * The actions bar under another user's profile; one's own profile has none.
 */
public class UserActionsView extends LinearLayout {
    /**
     * The category the actions' clicks are tracked under.
     */
    private GATracking.Category trackingCategory;

    public UserActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProfile(Profile profile) {
        // The user manager is asked even when profile is null; the null check below only decides
        // visibility afterwards.
        final boolean own = ((DatingApplication) getContext().getApplicationContext()).getUserManager().isCurrentUser(profile);
        setVisibility(profile == null || own ? GONE : VISIBLE);
    }

    public void setTrackingCategory(GATracking.Category category) {
        trackingCategory = category;
    }
}
