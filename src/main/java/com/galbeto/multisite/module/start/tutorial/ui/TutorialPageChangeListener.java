/*
 * Keeps the dot indicators in step with the pager: only page selection is handled, passing the new
 * index to the pager fragment, while both scroll callbacks do nothing.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.support.v4.view.ViewPager;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    final TutorialPagerFragment fragment;

    TutorialPageChangeListener(TutorialPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
