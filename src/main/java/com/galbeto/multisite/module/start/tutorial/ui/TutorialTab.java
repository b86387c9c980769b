/*
 * Tab that plugs the tutorial into ContentFragment by naming the fragment to create, its tag (the
 * simple class name "TutorialPagerFragment") and how to recognise an existing instance.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.support.v4.app.Fragment;

import com.galbeto.multisite.ui.fragment.ContentFragment;

public class TutorialTab extends ContentFragment {
    @Override
    protected Fragment createFragment() {
        return new TutorialPagerFragment();
    }

    @Override
    protected String getFragmentTag() {
        return TutorialPagerFragment.class.getSimpleName();
    }

    @Override
    protected boolean isFragmentType(Fragment fragment) {
        return fragment instanceof TutorialPagerFragment;
    }
}
