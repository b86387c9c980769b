/*
 * Name click handler, attached only for the current user's profile, that passes the tap to the
 * hosting activity; the activity must implement OwnProfileClickHandler or the cast throws.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

import com.galbeto.multisite.ui.OwnProfileClickHandler;

class ProfileNameClickListener implements View.OnClickListener {
    final UserBasicsFragment fragment;

    ProfileNameClickListener(UserBasicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((OwnProfileClickHandler) fragment.getBaseActivity()).onOwnProfileClick();
    }
}
