/*
 * Toolbar click handler on the own profile that passes the tap to the hosting activity's
 * onOwnProfileClick; the activity must implement OwnProfileClickHandler.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

import com.galbeto.multisite.ui.OwnProfileClickHandler;

class ToolbarClickListener implements View.OnClickListener {
    final OwnProfileFragment fragment;

    ToolbarClickListener(OwnProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((OwnProfileClickHandler) fragment.getBaseActivity()).onOwnProfileClick();
    }
}
