/*
 * Click handler for the tutorial's login button; each click calls showLogin on the ContentFragment
 * that hosts the tutorial pager.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.view.View;

import com.galbeto.multisite.ui.fragment.ContentFragment;

class LoginClickListener implements View.OnClickListener {
    final TutorialPagerFragment fragment;
    final ContentFragment parentFragment;

    LoginClickListener(TutorialPagerFragment fragment, ContentFragment parentFragment) {
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        parentFragment.showLogin();
    }
}
