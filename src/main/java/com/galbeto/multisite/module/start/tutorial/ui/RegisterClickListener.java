/*
 * Click handler for the tutorial's register button; each click calls showRegistration on the
 * ContentFragment that hosts the tutorial pager.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.view.View;

import com.galbeto.multisite.ui.fragment.ContentFragment;

class RegisterClickListener implements View.OnClickListener {
    final TutorialPagerFragment fragment;
    final ContentFragment parentFragment;

    RegisterClickListener(TutorialPagerFragment fragment, ContentFragment parentFragment) {
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        parentFragment.showRegistration();
    }
}
