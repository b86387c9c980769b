/*
 * Robolectric tests for the user and own profile screens, the tabs inside them and the photo
 * gallery they open. Helpers start the main activity as a given account, navigate through the
 * app's navigator, and read the fragment in the content container; each helper that starts an
 * activity stores it in the activity field that screen() reads. Tabs are child fragments found by
 * the tag the profile fragment gives each position. Several tests post events on the app event bus
 * or send a network action, and then check that menus, pages or the current screen react.
 */
package com.galbeto.sdk.module.userprofile;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.galbeto.multisite.*;
import com.galbeto.multisite.module.membership.payment.fragment.MembershipFragment;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.EditDescriptionDialog;
import com.galbeto.multisite.ui.fragment.SettingsFragment;
import com.galbeto.multisite.ui.widget.UploadPhotoMenu;
import com.galbeto.sdk.event.*;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.payment.PaymentManager;
import com.galbeto.sdk.ui.fragment.PhotoGalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import tn.multisite.api.actions.UploadPhotoMsAction;
import tn.network.core.models.data.profile.Profile;

import static com.galbeto.multisite.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * Set by startMain inside each test or helper; screen() and gallery() depend on it, so they
     * must not be called before it is set.
     */
    private MainActivity activity;

    private Fragment screen() {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /**
     * getProfile starts loading and returns at once; the wait polls findProfile until the profile
     * reports loaded, and the loaded instance from findProfile is returned.
     */
    private Profile loaded(String id) {
        final Profile stub = app().getUserManager().getProfile(id);
        waitFor(() -> app().getUserManager().isProfileLoaded(app().getUserManager().findProfile(id)));
        return app().getUserManager().findProfile(id);
    }

    /**
     * The wait on a non-empty toolbar title is the signal that the profile has been bound to the
     * screen, so callers can read tabs and views right after.
     */
    private UserProfileFragment openUser(String viewer, String id) throws Exception {
        activity = TestEnv.startMain(viewer);
        app().getNavigator().showUserProfile(app().getUserManager().getProfile(id));
        activity.getSupportFragmentManager().executePendingTransactions();
        final UserProfileFragment fragment = (UserProfileFragment) screen();
        waitFor(() -> !android.text.TextUtils.isEmpty(fragment.getToolbar().getTitle()));
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Child tabs are looked up by the tag the profile fragment assigns to each position, e.g. 0
     * for basics, 1 for photos and 2 for info.
     */
    private Fragment tab(UserProfileFragment fragment, int position) {
        return fragment.getChildFragmentManager().findFragmentByTag(fragment.tabTag(position));
    }

    @Test
    public void userProfileShowsBasicsTabsAndOpensThePrimaryPhoto() throws Exception {
        final TestEnv.EventLog log = TestEnv.EventLog.register();
        final UserProfileFragment fragment = openUser("max@example.com", "u1");
        assertEquals("anna", fragment.getToolbar().getTitle().toString());
        assertNotNull(fragment.getToolbar().getNavigationIcon());
        final TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.profile_tabs_indicator);
        assertEquals("BASICS", tabs.getTabAt(0).getText().toString());
        assertEquals("PHOTOS", tabs.getTabAt(1).getText().toString());
        assertEquals("INFO", tabs.getTabAt(2).getText().toString());
        // Opening a profile first posts an event that hides the bottom menu.
        assertFalse(((BottomMenuVisibilityEvent) log.events.get(0)).isVisible());

        final View basics = tab(fragment, 0).getView();
        // The name line is the login followed by a comma and the age.
        assertEquals("anna, 27", text(basics, R.id.user_name));
        assertEquals("Lyon", text(basics, R.id.user_location));
        assertTrue(basics.findViewById(R.id.user_description).isShown());
        assertFalse(basics.findViewById(R.id.empty_view).isShown());

        // Tapping the avatar opens the photo gallery for the primary photo.
        TestEnv.click(basics, R.id.user_avatar);
        assertTrue(screen() instanceof PhotoGalleryFragment);
    }

    @Test
    public void infoStartsBelowTheSpacerAndNoPhotosShowsTheEmptyView() throws Exception {
        final UserProfileFragment fragment = openUser("anna@example.com", "u2");
        fragment.viewPager.setCurrentItem(2);
        waitFor(() -> true);
        final ListView info = ((ProfileSpacerFragment) tab(fragment, 2)).getInfoList();
        // The info list has one header, the spacer, so the first data row sits at position 1.
        assertEquals(1, info.getHeaderViewsCount());
        assertEquals("Age: 30", info.getItemAtPosition(1));
        // This profile has no photos, so the basics tab shows its empty view and hides the
        // description.
        assertTrue(tab(fragment, 0).getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertFalse(tab(fragment, 0).getView().findViewById(R.id.user_description).isShown());
    }

    @Test
    public void missingOrUnknownProfileLeavesTheScreen() throws Exception {
        activity = TestEnv.startMain("anna@example.com");
        app().getNavigator().showSettings();
        screen();
        // A profile fragment without a profile argument must remove itself and return to settings.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, new UserProfileFragment()).addToBackStack(null).commit();
        assertTrue(screen() instanceof SettingsFragment);
        app().getNavigator().showUserProfile(app().getUserManager().getProfile("u404"));
        activity.getSupportFragmentManager().executePendingTransactions();
        // The fixed sleep gives the unknown profile lookup time to fail before the wait checks the
        // screen.
        Thread.sleep(300);
        waitFor(() -> screen() instanceof SettingsFragment);
        // Only one back stack entry remains, so neither profile screen stays in the stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private OwnProfileFragment openOwn(String email) throws Exception {
        activity = TestEnv.startMain(email);
        // The side menu profile item is clicked in the window's decor view, since it is not part
        // of a fragment.
        TestEnv.click(activity.getWindow().getDecorView(), R.id.side_menu_profile);
        return (OwnProfileFragment) screen();
    }

    @Test
    public void ownProfileMenuToolbarAndNameOpenTheirScreens() throws Exception {
        final OwnProfileFragment fragment = openOwn("anna@example.com");
        // Tapping the name opens the description editor; the same dialog is dismissed and then
        // reopened from the toolbar.
        TestEnv.click(tab(fragment, 0).getView(), R.id.user_name);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("edit_description") instanceof EditDescriptionDialog);
        ((EditDescriptionDialog) activity.getSupportFragmentManager().findFragmentByTag("edit_description")).dismiss();
        fragment.getToolbar().performClick();
        waitFor(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("edit_description") instanceof EditDescriptionDialog);

        // The settings menu action replaces the profile with the settings screen.
        fragment.getToolbar().getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void uploadMenuOpensOnEmptyViewAndEventClosesOnShadowAndPageChange() throws Exception {
        final OwnProfileFragment fragment = openOwn("max@example.com");
        final UploadPhotoMenu menu = fragment.uploadPhotoMenu;
        TestEnv.click(tab(fragment, 0).getView(), R.id.empty_view);
        assertTrue(menu.isOpened());
        // Tapping the shadow layer closes the open menu.
        TestEnv.click(fragment.getView(), R.id.shadow_layer);
        assertFalse(menu.isOpened());

        app().getEventBus().post(new ShowUploadPhotoMenuEvent());
        assertTrue(menu.isOpened());
        fragment.viewPager.setCurrentItem(1);
        // Changing page closes the menu but keeps it visible for the photos page.
        assertFalse(menu.isOpened());
        assertTrue(menu.isShown());

        // Photos tab: the empty view asks for the menu while there are no photos.
        final View photos = tab(fragment, 1).getView();
        assertTrue(tab(fragment, 1) instanceof OwnPhotosFragment);
        TestEnv.click(photos, R.id.empty_view);
        assertTrue(menu.isOpened());

        fragment.viewPager.setCurrentItem(2);
        // On the info page the menu is hidden, and a show event posted there does not open it.
        assertFalse(menu.isShown());
        app().getEventBus().post(new ShowUploadPhotoMenuEvent());
        assertFalse(menu.isOpened());
    }

    @Test
    public void uploadFlagRevealsTheMenuAndTheFirstUploadGoesBack() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        app().getNavigator().showSettings();
        // The true flag asks the own profile to reveal the upload menu; it is still closed at
        // first and opens within 700 ms of looper time.
        app().getNavigator().showOwnProfile(true);
        final OwnProfileFragment fragment = (OwnProfileFragment) screen();
        assertFalse(fragment.uploadPhotoMenu.isOpened());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(fragment.uploadPhotoMenu.isOpened());

        // Sending an upload action for the first photo makes the screen return to settings, the
        // screen shown before the profile.
        app().getNetworkManager().send(new UploadPhotoMsAction("cGhvdG8="));
        waitFor(() -> screen() instanceof SettingsFragment);
    }

    @Test
    public void currentUserInfoUpdatesTheTitleAndPostsLoaded() throws Exception {
        final TestEnv.EventLog log = TestEnv.EventLog.register();
        final OwnProfileFragment fragment = openOwn("anna@example.com");
        // Opening the own profile posts exactly one UserInfoLoadedEvent, and the toolbar shows the
        // login.
        waitFor(() -> log.count(UserInfoLoadedEvent.class) == 1);
        assertEquals("anna", fragment.getToolbar().getTitle().toString());
    }

    @Test
    public void photosTabListsThePhotosWithTheGenderEmptyIcon() throws Exception {
        final UserProfileFragment fragment = openUser("max@example.com", "u1");
        fragment.viewPager.setCurrentItem(1);
        waitFor(() -> true);
        final PhotoGridFragment photos = (PhotoGridFragment) tab(fragment, 1);
        // This profile has three photos, so the grid adapter has three items and the empty view is
        // hidden; the empty icon is the female one.
        assertEquals(3, ((GridView) photos.getView().findViewById(R.id.photos_grid)).getAdapter().getCount());
        assertEquals(R.drawable.empty_female_big_transparent, photos.getEmptyIconResId());
        assertFalse(photos.getView().findViewById(R.id.empty_view).isShown());
    }

    /**
     * Returns the gallery's ViewPager from the current screen; it throws if the current screen has
     * no view.
     */
    private ViewPager gallery() {
        return (ViewPager) screen().getView().findViewById(R.id.gallery_pager);
    }

    @Test
    public void freeViewerSeesTwoPagesAndATapStartsPayment() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final Profile anna = loaded("u1");
        app().getNavigator().showUserPhoto(anna, anna.getPrimaryPhoto().getPhotoId());
        final ViewPager pager = gallery();
        // A viewer without payment gets only two pages, and the second page holds two children in
        // its photo item, unlike the single child a paid viewer gets.
        assertEquals(2, pager.getAdapter().getCount());
        final View second = pager.getChildAt(1);
        assertEquals(2, ((android.view.ViewGroup) second.findViewById(R.id.item_grid_user_photo)).getChildCount());
        app().getEventBus().post(new com.galbeto.multisite.payment.model.PaymentUpdatedEvent());
        // A payment update rebuilds the pages, so the old second view is replaced.
        waitFor(() -> pager.getChildAt(1) != second);

        // ViewPager child order does not follow page order, so the child laid out at left 0 is
        // taken as the first page.
        final View first = pager.getChildAt(pager.getChildAt(0).getLeft() == 0 ? 0 : 1).findViewById(R.id.user_photo);
        // A down and an up event 10 ms apart form a tap; the 400 ms idle then lets the delayed
        // click handling run.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        final Fragment membership = screen();
        assertTrue(membership instanceof MembershipFragment);
        // The payment screen gets the USER_PROFILE_MORE_PHOTO zone and the profile id as its
        // source, and the tracking label is set to the profile-photos label.
        assertEquals(PaymentZone.USER_PROFILE_MORE_PHOTO, membership.getArguments().getSerializable(PaymentManager.ARG_ZONE));
        assertEquals("u1", membership.getArguments().getString(PaymentManager.ARG_SOURCE));
        assertEquals(GATracking.Label.PAYMENT_FROM_USER_PROFILE_PHOTOS, app().getPaymentManager().getTrackingLabel());
        activity.onBackPressed();
        // After going back, marking the user paid and posting the payment event must grow the
        // gallery from two pages to three.
        app().getUserManager().getCurrentUser().setPaid(true);
        app().getEventBus().post(new com.galbeto.multisite.payment.model.PaymentUpdatedEvent());
        assertEquals(3, gallery().getAdapter().getCount());
    }

    @Test
    public void basicsTabCreatedBeforeItsProfileBindsItOnArrival() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final UserBasicsFragment basics = new UserBasicsFragment();
        // The basics tab is added with no profile, so it must bind the profile passed to
        // setProfile later.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_container, basics).commitNow();
        // Another profile is loaded first; the tab must still show only the profile it is given.
        loaded("u3");
        basics.setProfile(loaded("u1"));
        assertEquals("anna, 27", text(basics.getView(), R.id.user_name));
    }

    @Test
    public void paidViewerSeesEveryPhotoClear() throws Exception {
        activity = TestEnv.startMain("lea@example.com");
        final Profile anna = loaded("u1");
        // Opening the photo at index 2 lands on page 2 of 3, and each page holds one child.
        app().getNavigator().showUserPhoto(anna, anna.getPhotos().get(2).getPhotoId());
        assertEquals(3, gallery().getAdapter().getCount());
        assertEquals(2, gallery().getCurrentItem());
        assertEquals(1, ((android.view.ViewGroup) gallery().getChildAt(0).findViewById(R.id.item_grid_user_photo)).getChildCount());
    }
}
