/*
 * Profile screen with a toolbar and a three-tab pager (basics, photos, info) whose tab fragments
 * get this fragment's profile. The adapter creates tabs on demand through createTabFragment. Each
 * updateTitle call runs refreshTabs, which finds the existing tabs by FragmentPagerAdapter's tags
 * and gives them the current profile. Subclasses replace tabs through the create methods and react
 * to page changes through onPageSelectedChanged. While started it posts an event that hides the
 * bottom menu, and on stop one that shows it again.
 */
package com.galbeto.sdk.module.userprofile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.callback.ProfileConsumer;
import com.galbeto.sdk.event.BottomMenuVisibilityEvent;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.ui.fragment.BaseUserFragment;
import com.galbeto.sdk.ui.widget.UserActionsView;

public class UserProfileFragment extends BaseUserFragment {
    protected ViewPager viewPager;
    protected Toolbar toolbar;

    private UserActionsView userActionsView;

    /**
     * Becomes true after the first requestUserInfo call; after that, requests are sent only when
     * photos are missing.
     */
    private boolean requestedOnce;

    /**
     * These indices must follow the order of tabIds.
     */
    private final int basicsTabIndex = 0;
    private final int photosTabIndex = 1;
    protected final int infoTabIndex = 2;

    /**
     * String resource ids that give both the tab titles and the tab count.
     */
    private int[] tabIds = {R.string.user_profile_basics, R.string.user_profile_photos, R.string.info};

    protected SimpleOnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userActionsView = (UserActionsView) view.findViewById(R.id.user_actions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar must exist before the pager, since page callbacks in subclasses can use view
        // fields set up here.
        initToolbar();
        initPager();

    }

    private void initToolbar() {

        toolbar = (Toolbar) getView().findViewById(R.id.profile_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_bar_arrow_normal);
        //set title from super class
        toolbar.setTitle(getTitle());

    }

    protected void initPager() {
        viewPager = (ViewPager) getView().findViewById(R.id.pager);
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(this, getChildFragmentManager());
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.profile_tabs_indicator);
        // The tabs take their titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbar = null;

        if (viewPager != null) {
            viewPager.setOnTouchListener(null);
        }

        viewPager = null;
    }

    @Override
    protected void showProgressDialog(boolean show) {
        // Intentionally empty.
    }

    /**
     * Positions outside 0 to 2 return null; the result is returned even then.
     */
    protected Fragment createTabFragment(int position) {

        Fragment fragment = null;

        if (position == basicsTabIndex) {
            fragment = createBasicsTabFragment();
        } else if (position == photosTabIndex) {
            fragment = createPhotosTabFragment();
        } else if (position == infoTabIndex) {
            fragment = createInfoTabFragment();
        }

        // Example: position 0 builds a UserBasicsFragment, a ProfileConsumer, which receives the
        // profile before being shown.
        if (fragment instanceof ProfileConsumer) {
            ((ProfileConsumer) fragment).setProfile(profile);
        }

        return fragment;
    }

    protected Fragment createBasicsTabFragment() {
        return new UserBasicsFragment();
    }


    @Override
    protected void refreshTabs() {

        // Only tabs the pager has already created are found; the rest get the profile when they
        // are created.
        for (int i = 0; i < getTabIds().length; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tabTag(i));
            if (fragment != null) {
                if (fragment instanceof ProfileConsumer) {
                    ((ProfileConsumer) fragment).setProfile(profile);
                }
            }
        }

        if (userActionsView != null) {
            userActionsView.setProfile(profile);
            userActionsView.setTrackingCategory(Category.USER_PROFILE);
        }
    }

    protected String tabTag(int position) {
        // Matches FragmentPagerAdapter's "android:switcher:<view id>:<position>" tag, so it holds
        // only while the pager's id is R.id.pager.
        return "android:switcher:" + R.id.pager + ":" + position;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Every title update also pushes the profile to the tabs and the actions view.
        refreshTabs();
    }

    protected Fragment createPhotosTabFragment() {
        return new PhotoGridFragment();
    }

    protected void onPageSelectedChanged(int position) {
        // Hook for subclasses.
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The toolbar's home arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile_fd;
    }

    @Override
    protected void requestUserInfo(String source) {
        if (profile != null) {
            // Example: the first call always requests; a later call with 3 photos skips, and one
            // with a null or empty photo list requests again.
            if (!requestedOnce || (profile.getPhotos() == null || profile.getPhotos().size() == 0)) {
                super.requestUserInfo("UserProfileFragmentV2.requestUserInfo; Origin = " + source);

            }
        } else {
            // With no profile the navigator handles it and no request is sent, but requestedOnce
            // still becomes true.
            getNavigator().handleMissingProfile();
        }

        requestedOnce = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the bottom menu while this screen is started; onStop shows it again.
        getEventBus().post(new BottomMenuVisibilityEvent(false));
    }

    @Override
    public void onStop() {
        super.onStop();
        getEventBus().post(new BottomMenuVisibilityEvent(true));
    }

    protected Fragment createInfoTabFragment() {
        return new ProfileSpacerFragment();
    }

    protected int[] getTabIds() {
        return tabIds;
    }
}
