/*
 * Pager adapter that takes everything from the owning profile fragment: the page count is the
 * length of the tab id array, titles are those strings in upper case, and each page is built by
 * createTabFragment.
 */
package com.galbeto.sdk.module.userprofile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    final UserProfileFragment fragment;

    public ProfilePagerAdapter(UserProfileFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.createTabFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: position 1 resolves R.string.user_profile_photos and upper-cases it with the
        // default locale.
        return fragment.getActivity().getString(fragment.getTabIds()[position]).toUpperCase();
    }

    @Override
    public int getCount() {
        return fragment.getTabIds().length;
    }
}
