/*
 * Holds one context and makes views with it. The application builds it with itself, so these views
 * carry the application context rather than an activity's.
 */
package com.galbeto.multisite.ui;

import android.content.Context;

import com.galbeto.sdk.ui.widget.UserGridItem;

/**
 * Makes the app's reusable views.
 */
public class ViewFactory {
    private final Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    public UserGridItem createUserGridItem() {
        return new UserGridItem(context);
    }
}
