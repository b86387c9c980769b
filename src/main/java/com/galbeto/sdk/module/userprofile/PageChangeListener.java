/*
 * Forwards ViewPager page selections to the profile fragment's onPageSelectedChanged hook, which
 * the own-profile screen uses to close, show or hide its upload menu.
 */
package com.galbeto.sdk.module.userprofile;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class PageChangeListener extends SimpleOnPageChangeListener {
    final UserProfileFragment fragment;

    PageChangeListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onPageSelectedChanged(position);
    }
}
