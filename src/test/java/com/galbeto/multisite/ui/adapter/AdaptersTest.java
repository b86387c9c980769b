/*
 * Robolectric tests of the list adapters and the payment screen, run as one seeded account against
 * the local server. Profiles are first fetched through the user manager and waited on until
 * loaded. They are then given to an adapter whose views are created and bound by hand, or laid out
 * in a RecyclerView. Clicks on those views navigate in MainActivity, and the arguments of the
 * resulting content fragment show which payment zone and source were used. Signing in as another
 * account partway through and rebinding shows how the same adapter changes for a paid viewer, and
 * the last test drives plan selection and purchase through BillingStandIn.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.galbeto.multisite.*;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.model.*;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.module.userprofile.UserProfileFragment;
import com.galbeto.sdk.payment.PaymentManager;
import com.galbeto.sdk.ui.fragment.PhotoGalleryFragment;
import com.galbeto.sdk.ui.widget.UserGridItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import standin.billing.BillingStandIn;
import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Profile;

import static com.galbeto.multisite.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private MainActivity activity;

    /**
     * getProfile starts a fetch and findProfile returns the cached profile. The wait polls until
     * the user manager reports that profile as loaded, and the cached object is returned.
     */
    private Profile loaded(String id) {
        app().getUserManager().getProfile(id);
        waitFor(() -> app().getUserManager().isProfileLoaded(app().getUserManager().findProfile(id)));
        return app().getUserManager().findProfile(id);
    }

    /**
     * Idles first, so a navigation started by the last click has already replaced the fragment in
     * the content container.
     */
    private Fragment screen() {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    private void assertPayment(PaymentZone zone, String source) {
        assertEquals(zone, screen().getArguments().getSerializable(PaymentManager.ARG_ZONE));
        assertEquals(source, screen().getArguments().getString(PaymentManager.ARG_SOURCE));
    }

    @Test
    public void notificationAdsSitAtTheirRowsAndEveryNotificationShows() {
        final List<NotificationData> list = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new NotificationData("u1", "n" + i));
            texts.add("n" + i);
        }
        // Twenty notifications with this ad setup give 25 rows. The ads sit at rows 2, 7, 12, 17
        // and 22, one every five rows starting at row 2, and the other 20 rows show the
        // notifications in their order.
        final NotificationAdapter adapter = new NotificationAdapter(app(), list, Collections.singletonList(0));
        assertEquals(25, adapter.getItemCount());
        final List<Integer> ads = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            // Each row gets its own holder, created for the view type at that position.
            final TextRowHolder row = adapter.onCreateViewHolder(new FrameLayout(app()), adapter.getItemViewType(p));
            adapter.onBindViewHolder(row, p);
            if (adapter.isAdPosition(p)) {
                ads.add(p);
            } else {
                shown.add(((TextView) row.itemView).getText().toString());
            }
        }
        assertEquals(Arrays.asList(2, 7, 12, 17, 22), ads);
        assertEquals(texts, shown);

        // Setting adsPlacement to chat removes the ads, so the count falls back to the 20
        // notifications and row 2 is a plain row.
        adapter.adsPlacement = "chat";
        assertEquals(20, adapter.getItemCount());
        assertFalse(adapter.isAdPosition(2));
    }

    @Test
    public void profileGridCellsAreBoundAndOpenTheirProfile() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new ProfileGridAdapter(activity, Arrays.asList(loaded("u1"), loaded("u3"))));
        // Measuring and laying out by hand makes the RecyclerView create and bind its children
        // without a window.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 2000);
        // Child 1 is the second profile in the list; its basics text joins the login and the age
        // with a comma.
        assertEquals("lea, 25", ((UserGridItem) grid.getChildAt(1)).getBasicsView().getText().toString());
        grid.getChildAt(0).performClick();
        assertTrue(screen() instanceof UserProfileFragment);
    }

    @Test
    public void whoLikedMeShowsLoginAndAgeOnceLoaded() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final WhoLikedMeAdapter adapter = new WhoLikedMeAdapter(activity, Arrays.asList(new WhoLikedMeUser("u1"), new WhoLikedMeUser("u404")));
        // Bound before the profile has loaded, the basics text is empty. Rebinding the same cell
        // after loading fills it.
        final View cell = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("", ((TextView) cell.findViewById(R.id.user_basics)).getText().toString());
        loaded("u1");
        adapter.getView(0, cell, new FrameLayout(activity));
        assertEquals("anna, 27", ((TextView) cell.findViewById(R.id.user_basics)).getText().toString());
        adapter.getView(1, cell, new FrameLayout(activity));
        // Rebinding the cell for an id the server does not know leaves its photo view with no
        // image_url tag.
        assertNull(((com.galbeto.sdk.ui.widget.UserBasePhotoLayout) cell.findViewById(R.id.photo)).getImageView().getTag(R.id.image_url));
    }

    @Test
    public void horizontalPhotosWithBlurForFreeAndPaidViewers() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final Profile anna = loaded("u1");
        final HorizontalPhotoAdapterWithBlur adapter = new HorizontalPhotoAdapterWithBlur(activity);
        adapter.setProfile(anna);
        // A free viewer gets three view types. Position 2 is the blurred cell, whose pay button
        // opens payment with the more-photo zone and the profile id as the source.
        assertEquals(3, adapter.getViewTypeCount());
        final ViewGroup parent = new android.widget.GridView(activity);
        adapter.getView(2, null, parent).findViewById(R.id.btnPay).performClick();
        assertPayment(PaymentZone.USER_PROFILE_MORE_PHOTO, "u1");
        // Position 0 opens the photo gallery.
        adapter.getView(0, null, parent).performClick();
        assertTrue(screen() instanceof PhotoGalleryFragment);
        // Binding position 1 into a view made for position 2 still tags it with the second photo's
        // full-size URL.
        assertEquals(anna.getPhotos().get(1).getFullSizeUrl(), adapter.getView(1, adapter.getView(2, null, parent), parent).getTag());

        // After signing in as a paid account, rebinding the same profile leaves a single view
        // type, and position 2 becomes an ordinary photo cell.
        TestEnv.signIn("lea@example.com", "secret3");
        adapter.setProfile(anna);
        assertEquals(1, adapter.getViewTypeCount());
        assertEquals(0, adapter.getItemViewType(2));
    }

    @Test
    public void likeOrNotFreeViewerGetsABlurredSecondPageThatSellsPhotos() throws Exception {
        activity = TestEnv.startMain("max@example.com");
        final LikeOrNotPhotosAdapterWithBlur adapter = new LikeOrNotPhotosAdapterWithBlur(activity);
        adapter.setSource("feed");
        adapter.setPhotos(loaded("u1").getPhotos());
        // A free viewer's pager has two pages. The second holds a grid of two photo cells, and
        // tapping it opens payment in the like-or-not zone, with the adapter's source and the
        // matching tracking label.
        assertEquals(2, adapter.getCount());
        final View page = (View) adapter.instantiateItem(new FrameLayout(activity), 1);
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.item_grid_user_photo)).getChildCount());
        page.findViewById(R.id.user_photo).performClick();
        assertPayment(PaymentZone.LIKE_OR_NOT, "feed");
        assertEquals(GATracking.Label.PAYMENT_FROM_LIKE_OR_NOT, app().getPaymentManager().getTrackingLabel());

        TestEnv.signIn("lea@example.com", "secret3");
        adapter.setPhotos(loaded("u1").getPhotos());
        // The paid viewer gets three pages and no page that sells photos.
        assertEquals(3, adapter.getCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void membershipPlansSelectOnTapAndBillingAnswersUnpaid() throws Exception {
        activity = TestEnv.startMain("anna@example.com");
        app().getPaymentManager().startPayment(PaymentZone.SIDE_MENU);
        final RecyclerView plans = (RecyclerView) screen().getView().findViewById(R.id.plans_list);
        final String[] titles = {"Free communication", "Unlimited photos", "See who liked you", "Safe mode"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) plans.getChildAt(i).findViewById(R.id.plan_title)).getText().toString());
        }
        plans.getChildAt(1).performClick();
        waitFor(() -> true);
        for (int i = 0; i < 4; i++) {
            // Only the tapped row shows the active checkbox drawable.
            assertEquals(i == 1 ? R.drawable.bg_checkbox_payment_active_la : R.drawable.bg_checkbox_payment_normal_la,
                    shadowOf(((android.widget.ImageView) plans.getChildAt(i).findViewById(R.id.plan_checkbox)).getDrawable()).getCreatedFromResId());
        }
        TestEnv.click(screen().getView(), R.id.btn_buy);
        // With billing answering unpaid, the purchase records the selected plan's sku but leaves
        // the user unpaid.
        assertEquals("UNLIMITED_PHOTO", BillingStandIn.getLastSku());
        assertFalse(app().getUserManager().getCurrentUser().isPaid());

        // The paid answer is set through a static method, so it is switched on only around the
        // second purchase and reset in finally, so a failing click cannot leave it on for later
        // tests.
        BillingStandIn.setPaidForTest(true);
        try {
            TestEnv.click(screen().getView(), R.id.btn_buy);
        } finally {
            BillingStandIn.setPaidForTest(false);
        }
        assertTrue(app().getUserManager().getCurrentUser().isPaid());
        assertEquals(activity.getString(R.string.member_paid),
                ((TextView) activity.findViewById(R.id.side_menu_status)).getText().toString());
        // Fetching the profile again from the server confirms the paid status was stored there,
        // not only on the local user.
        assertTrue(TestEnv.reopenOwnProfile().isPaid());
    }
}
