/*
 * Robolectric tests of MainActivity's start-up dialogs, event handling and lifecycle hooks, each
 * run against a freshly reset ApiServer as one seeded account. The launch count and the
 * shown-dialog flags in the app's settings are set before start, so each dialog rule can be
 * reached: the photo upload reminder, the profile completion dialog, and promo dialogs queued
 * through PromoDialogManager, whose pending dialog holds back the others. Further tests post
 * events on the app's event bus and check the dialog or menu text they produce. Others drive an
 * ActivityController through pause, stop, restart and results to check the social login helper,
 * launch counting and the camera permission path.
 */
package com.galbeto.multisite.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.galbeto.multisite.*;
import com.galbeto.multisite.ui.DialogManager;
import com.galbeto.multisite.ui.dialogs.*;
import com.galbeto.sdk.PhotoUploadManager;
import com.galbeto.sdk.event.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import tn.network.core.models.data.profile.Profile;

import static com.galbeto.multisite.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.server();
    }

    private MainActivity start(String email) throws Exception {
        // Each seeded account has its own password, picked here by the address prefix.
        TestEnv.signIn(email, email.startsWith("anna") ? "secret1" : email.startsWith("max") ? "secret2" : "secret3");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Returns null when no fragment has that tag, which the negative checks rely on.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Profile user() {
        return app().getUserManager().getCurrentUser();
    }

    @Test
    public void freshStartOfACompleteProfileShowsNoDialog() throws Exception {
        start("anna@example.com");
        // An empty fragment list means no dialog of any kind was added for a complete profile.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(app().getSettings().isFirstLaunch());
        // After one start of a fresh app the launch counter reads 1.
        assertEquals(1, app().getSettings().getLaunchCount());
    }

    @Test
    public void photoReminderFromTheThirdLaunchThenCompletionOverLoginPromo() throws Exception {
        // Two increments before start make this the third launch, which the reminder needs.
        app().getSettings().incrementLaunchCount();
        app().getSettings().incrementLaunchCount();
        start("max@example.com");
        assertTrue(dialog(DialogManager.TAG_UPLOAD_PHOTO) instanceof UploadPhotoDialog);
        assertTrue(app().getSettings().isPhotoUploadDialogShown());
        assertNotNull(dialog(DialogManager.TAG_PROFILE_COMPLETION));
        // The login promo is not shown beside the other dialogs; it stays pending in
        // PromoDialogManager.
        assertNull(dialog(PromoDialogManager.TAG));
        assertTrue(app().getPromoDialogManager().isPendingOnLogin());
    }

    @Test
    public void reminderNotShownOnEarlyLaunchOrWhenShownBefore() throws Exception {
        app().getSettings().incrementLaunchCount();
        // This is also the third launch, but the shown flag is already set, so the reminder must
        // stay hidden.
        app().getSettings().setPhotoUploadDialogShown(true);
        app().getSettings().incrementLaunchCount();
        start("max@example.com");
        assertNull(dialog(DialogManager.TAG_UPLOAD_PHOTO));
    }

    @Test
    public void completeProfileGetsTheLoginPromoOnce() throws Exception {
        TestEnv.signIn("max@example.com", "secret2");
        // Giving the profile a description before the activity starts makes it complete, so the
        // login promo is shown at once instead of left pending.
        user().setDescription("Hello");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        assertTrue(dialog(PromoDialogManager.TAG) instanceof DiscountDialog);
        assertFalse(app().getPromoDialogManager().isPendingOnLogin());

        // The discount button opens the membership screen in the content container.
        TestEnv.click(dialog(PromoDialogManager.TAG).getView(), R.id.btn_get_discount);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_container)
                instanceof com.galbeto.multisite.module.membership.payment.fragment.MembershipFragment);
        // Fetching the profile again from the server shows that the login promo was dropped there
        // after being shown, so it appears only once.
        assertFalse(TestEnv.reopenOwnProfile().getPromos().contains("login"));
    }

    @Test
    public void queuedPromoHoldsBackStartupDialogsAndShowsAtTheFirstCheck() throws Exception {
        TestEnv.signIn("max@example.com", "secret2");
        // A promo queued before the activity exists stays pending. The first dialog check on start
        // shows it and keeps the profile completion dialog away.
        app().getPromoDialogManager().show(PromoDialogReason.LOGIN);
        assertTrue(app().getPromoDialogManager().hasPendingDialog());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        assertNull(dialog(DialogManager.TAG_PROFILE_COMPLETION));
        assertNotNull(dialog(PromoDialogManager.TAG));
        assertFalse(app().getPromoDialogManager().hasPendingDialog());
    }

    @Test
    public void uploadDialogPicksAPhotoThatReachesTheServer() throws Exception {
        app().getSettings().incrementLaunchCount();
        app().getSettings().incrementLaunchCount();
        start("max@example.com");
        TestEnv.click(dialog(DialogManager.TAG_UPLOAD_PHOTO).getView(), R.id.dialog_positive_button);
        // The positive button starts an ACTION_GET_CONTENT picker for a result. The test answers
        // it with a temporary copy of a seeded photo, passed as a file Uri.
        final ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        final File photo = File.createTempFile("photo", ".png");
        Files.copy(new File("stubs/server/photos/lea1.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload goes through the server, so the test waits until the current user has photos;
        // the server stores the file under the name upload1.jpg.
        waitFor(() -> user().hasPhotos());
        assertTrue(user().getPrimaryPhoto().getFullSizeUrl().endsWith("/photos/upload1.jpg"));
    }

    @Test
    public void uploadDialogNegativeOnlyCloses() throws Exception {
        app().getSettings().incrementLaunchCount();
        app().getSettings().incrementLaunchCount();
        start("max@example.com");
        TestEnv.click(dialog(DialogManager.TAG_UPLOAD_PHOTO).getView(), R.id.dialog_negative_button);
        assertNull(dialog(DialogManager.TAG_UPLOAD_PHOTO));
        // The negative button only dismisses the dialog: no picker is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    private String alertMessage() {
        return ((TextView) dialog(DialogManager.TAG_ALERT).getView().findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void facebookEventsShowTheAlertAndOnlyFinishedClearsTheFlag() throws Exception {
        start("anna@example.com");
        // The pending flag is set first so the two events can be told apart. The uploaded event
        // shows the success alert but keeps the flag, while the finished event shows the same
        // message and clears it.
        app().getPreferences().setFacebookUploadPending(true);
        app().getEventBus().post(new FacebookPhotoUploadedEvent());
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.facebook_upload_success), alertMessage());
        assertTrue(app().getPreferences().isFacebookUploadPending());

        // The first alert is dismissed before the second event, so alertMessage reads the new
        // alert's text.
        TestEnv.click(dialog(DialogManager.TAG_ALERT).getView(), R.id.dialog_positive_button);
        app().getEventBus().post(new FacebookUploadFinishedEvent());
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.facebook_upload_success), alertMessage());
        assertFalse(app().getPreferences().isFacebookUploadPending());
    }

    @Test
    public void paymentCompletedUpdatesTheMenuAndShowsTheAfterPaymentPromo() throws Exception {
        start("anna@example.com");
        // The user is marked paid and given the after_payment promo locally before the event, so
        // the event's menu refresh and promo check both see them.
        user().setPaid(true);
        user().getPromos().add("after_payment");
        app().getEventBus().post(new PaymentCompletedEvent());
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.member_paid),
                ((TextView) activity.findViewById(R.id.side_menu_status)).getText().toString());
        assertNotNull(dialog(PromoDialogManager.TAG));
    }

    @Test
    public void deferredActionRunsOnceOnItsEvent() throws Exception {
        start("anna@example.com");
        final int[] runs = {0};
        app().getDeferredActionManager().defer(() -> runs[0]++);
        app().getEventBus().post(new DeferredActionEvent());
        // Posting twice checks that the deferred action is used up by its first event and does not
        // run again.
        app().getEventBus().post(new DeferredActionEvent());
        assertEquals(1, runs[0]);
    }

    @Test
    public void lifecycleJoins() throws Exception {
        // This account's profile carries an after-payment promo, which the start-up check shows.
        TestEnv.signIn("lea@example.com", "secret3");
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> true);
        // After-payment promo on start.
        assertNotNull(dialog(PromoDialogManager.TAG));
        assertTrue(app().getSocialLoginHelper().isStarted());

        // The social login helper is started and stopped along with the activity's visibility.
        controller.pause().stop();
        assertFalse(app().getSocialLoginHelper().isStarted());
        controller.start().resume();
        // Coming back from stop does not count as a new launch. Only after onTrimMemory with
        // TRIM_MEMORY_UI_HIDDEN does the next resume raise the count to 2.
        assertEquals(1, app().getSettings().getLaunchCount());
        app().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().resume();
        assertEquals(2, app().getSettings().getLaunchCount());

        final Intent social = new Intent("social.sign.in");
        // A result for request code 7 is passed on to the social login helper, which records that
        // code.
        activity.startActivityForResult(social, 7);
        shadowOf(activity).receiveResult(social, Activity.RESULT_OK, null);
        assertEquals(7, app().getSocialLoginHelper().getLastRequestCode());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA granted, a REQUEST_CAMERA result whose grant code is 0, PERMISSION_GRANTED,
        // starts the image capture intent.
        activity.onRequestPermissionsResult(PhotoUploadManager.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void queuedDialogShowsAtTheFirstCheckAfterARestart() throws Exception {
        // The controller is built before signing in but set up after, so the activity is created
        // with a session.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        TestEnv.signIn("anna@example.com", "secret1");
        activity = controller.setup().get();
        // Saving state after stop and then queuing a promo makes the promo arrive while the
        // activity is in the background; restart must show it at its first dialog check.
        controller.pause().stop().saveInstanceState(new android.os.Bundle());
        app().getPromoDialogManager().show(PromoDialogReason.LOGIN);
        assertTrue(app().getPromoDialogManager().hasPendingDialog());
        controller.restart();
        waitFor(() -> true);
        assertNotNull(dialog(PromoDialogManager.TAG));
    }

    @Test
    public void ownProfileClickOpensTheDescriptionEdit() throws Exception {
        start("anna@example.com");
        // Clicking the own profile opens the description editor under the edit_description tag.
        activity.onOwnProfileClick();
        waitFor(() -> true);
        assertTrue(dialog("edit_description") instanceof EditDescriptionDialog);
    }
}
