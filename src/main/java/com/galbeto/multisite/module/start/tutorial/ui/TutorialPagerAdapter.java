/*
 * Gives the tutorial pager a new pane fragment for each position, built from the pages passed at
 * construction. As a FragmentStatePagerAdapter it may destroy offscreen panes and rebuild them
 * later through getItem.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galbeto.multisite.module.start.tutorial.TutorialPage;

import java.util.ArrayList;
import java.util.Arrays;

class TutorialPagerAdapter extends FragmentStatePagerAdapter {
    final TutorialPagerFragment fragment;
    private ArrayList<TutorialPage> pages = new ArrayList<>();

    TutorialPagerAdapter(TutorialPagerFragment fragment, FragmentManager fm, TutorialPage... pages) {
        super(fm);

        this.fragment = fragment;
        this.pages.clear();
        this.pages.addAll(Arrays.asList(pages));
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialPaneFragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        // The count is fixed at four, so the constructor must receive at least four pages, and
        // only the first four are shown.
        return 4;
    }
}
