/*
 * Robolectric tests that drive each dialog fragment inside a started MainActivity and check what
 * it displays, which listener callbacks it makes, whether it dismisses itself, and what screen or
 * setting it leaves behind. Most tests start the main activity through TestEnv, show a fresh
 * dialog with TestEnv.show, click buttons by id, and then read back the shared calls list, the
 * content container, the app managers or a logged event. Tests that must survive recreation build
 * their own ActivityController so they can call recreate and then look the dialog up again by its
 * tag.
 */
package com.galbeto.multisite.ui.dialogs;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.*;

import com.facebook.ads.NativeAd;
import com.galbeto.multisite.*;
import com.galbeto.multisite.module.membership.payment.fragment.MembershipFragment;
import com.galbeto.multisite.payment.managers.MultisitePaymentManager;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.events.DescriptionUpdatedEvent;
import com.galbeto.sdk.model.*;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.payment.PaymentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import kankan.wheel.widget.WheelView;
import tn.multisite.api.data.Feature;

import static com.galbeto.multisite.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Listener callbacks append a label here in the order they fire, so one list assertion checks
     * both which callbacks ran and their order; JUnit makes a new test instance per method, so the
     * list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Reads the text of the TextView with the given id; it throws a ClassCastException if that id
     * is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns whatever fragment sits in the main content container, or null when no screen was
     * opened. The waitFor call with an always-true condition is used as a settle step before the
     * lookup.
     */
    private static Fragment screen(MainActivity activity) {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void alertShowsWhatIsSetAndClickDismissesThenCallsTheListener() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage("Sure?");
        dialog.setPositiveText("Yes");
        dialog.enableButtons(ButtonType.POSITIVE, ButtonType.NEUTRAL);
        dialog.setListener(new AlertDialogListenerAdapter() {
            @Override
            public void onPositive() {
                // Records whether the dialog is still showing at callback time, so the expected
                // "positive:false" proves the dialog dismisses itself before it calls the
                // listener.
                calls.add("positive:" + dialog.getDialog().isShowing());
            }
        });
        TestEnv.show(activity, dialog);
        final View view = dialog.getView();
        // No title was set, so the title view must be hidden. Only POSITIVE and NEUTRAL were
        // enabled, so the neutral button shows and the negative one does not.
        assertFalse(view.findViewById(R.id.dialog_title).isShown());
        assertEquals("Sure?", text(view, R.id.dialog_message));
        assertEquals("Yes", text(view, R.id.dialog_positive_button));
        assertTrue(view.findViewById(R.id.dialog_neutral_button).isShown());
        assertFalse(view.findViewById(R.id.dialog_negative_button).isShown());
        click(view, R.id.dialog_positive_button);
        assertEquals(Arrays.asList("positive:false"), calls);
    }

    @Test
    public void discountButtonsCallTheListenerThenDismiss() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        // Each pass uses a new dialog because the previous one is dismissed by its click; the
        // passes run in order, so the expected list is "get" then "close".
        for (int button : new int[]{R.id.btn_get_discount, R.id.btn_close}) {
            final DiscountDialog dialog = new DiscountDialog();
            dialog.listener = new DiscountListener() {
                public void onGetDiscount() {
                    calls.add("get");
                }

                public void onCloseDiscount() {
                    calls.add("close");
                }
            };
            TestEnv.show(activity, dialog);
            click(dialog.getView(), button);
            assertFalse(dialog.isAdded());
        }
        assertEquals(Arrays.asList("get", "close"), calls);
    }

    @Test
    public void descriptionEditKeepsTypedTextAndSavesOnlyOnSave() throws Exception {
        TestEnv.startMain("anna@example.com");
        final TestEnv.EventLog log = TestEnv.EventLog.register();
        // A separate controller is built so the test can call recreate on it; the activity from
        // startMain only sets up the signed-in state.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onOwnProfileClick();
        waitFor(() -> true);
        // onOwnProfileClick opens the edit dialog under the "edit_description" tag, prefilled with
        // the stored description.
        EditDescriptionDialog dialog = (EditDescriptionDialog) controller.get().getSupportFragmentManager().findFragmentByTag("edit_description");
        assertEquals("I love hiking and good coffee.", dialog.descriptionEdit.getText().toString());
        dialog.descriptionEdit.setText("Cats");
        // Recreating the activity must keep the unsaved typed text "Cats", not reset it to the
        // stored description.
        controller.recreate();
        waitFor(() -> true);
        dialog = (EditDescriptionDialog) controller.get().getSupportFragmentManager().findFragmentByTag("edit_description");
        assertEquals("Cats", dialog.descriptionEdit.getText().toString());
        // Cancel must leave the stored description unchanged and post no DescriptionUpdatedEvent.
        click(dialog.getView(), R.id.dialog_negative_button);
        assertEquals("I love hiking and good coffee.", app().getUserManager().getCurrentUser().getDescription());
        assertEquals(0, log.count(DescriptionUpdatedEvent.class));

        // The dialog was dismissed by the cancel click, so it is opened again before the save path
        // is tested.
        controller.get().onOwnProfileClick();
        waitFor(() -> true);
        dialog = (EditDescriptionDialog) controller.get().getSupportFragmentManager().findFragmentByTag("edit_description");
        ((EditText) dialog.getView().findViewById(R.id.dialog_description)).setText("Dogs");
        // Save updates the current user, posts an event carrying the new text, and a fresh read of
        // the own profile returns it as well.
        click(dialog.getView(), R.id.dialog_positive_button);
        assertEquals("Dogs", app().getUserManager().getCurrentUser().getDescription());
        assertEquals("Dogs", ((DescriptionUpdatedEvent) log.events.get(0)).getDescription());
        assertEquals("Dogs", TestEnv.reopenOwnProfile().getDescription());
    }

    @Test
    public void nativeAdShowsTheAdAndRegistersItsClickableViews() throws Exception {
        TestEnv.startMain("anna@example.com");
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        final NativeAd ad = new NativeAd("Title", "Friends", "Body", "Install", new NativeAd.Image(R.drawable.ic_ad_icon));
        final NativeAdDialog dialog = new NativeAdDialog(activity, ad);
        TestEnv.show(activity, dialog);
        final View view = dialog.getView();
        assertEquals("Title", text(view, R.id.native_ad_title));
        assertEquals("Friends", text(view, R.id.native_ad_social_context));
        assertEquals("Body", text(view, R.id.native_ad_body));
        assertEquals("Install", text(view, R.id.native_ad_call_to_action));
        // A full pause, stop, start and resume cycle must not add a second AdChoices view; the
        // container still holds exactly one child.
        controller.pause().stop().start().resume();
        assertEquals(1, ((LinearLayout) view.findViewById(R.id.ad_choices_container)).getChildCount());
        // The ad must register the title, the call-to-action and the icon as clickable, in that
        // order.
        assertEquals(Arrays.asList(view.findViewById(R.id.native_ad_title), view.findViewById(R.id.native_ad_call_to_action),
                view.findViewById(R.id.native_ad_icon)), ad.getClickableViews());
        click(view, R.id.cancel_action);
        assertFalse(dialog.isAdded());
        // A second ad dialog is shown and the activity recreated; it must not come back under the
        // "test" tag that the dialogs are later found by after recreation.
        TestEnv.show(activity, new NativeAdDialog(activity, ad));
        controller.recreate();
        waitFor(() -> true);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("test"));
    }

    @Test
    public void datePickerReportsTheWheelsDayOrACancel() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        for (int button : new int[]{R.id.dialog_positive_button, R.id.dialog_negative_button}) {
            final DatePickerDialog dialog = new DatePickerDialog();
            dialog.setListener(new DateSelectionListener() {
                public void onDateSelected(long timeInMillis) {
                    final Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(timeInMillis);
                    calls.add("day " + date.get(Calendar.DAY_OF_MONTH));
                }

                public void onCancelled() {
                    calls.add("cancel");
                }
            });
            TestEnv.show(activity, dialog);
            ((WheelView) dialog.getView().findViewById(R.id.wheel_day)).setCurrentItem(14);
            click(dialog.getView(), button);
            assertFalse(dialog.isAdded());
        }
        assertEquals(Arrays.asList("day 15", "cancel"), calls);
    }

    @Test
    public void groupChatBannerSkipsOrBuys() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        GroupChatBannerDialog dialog = new GroupChatBannerDialog();
        TestEnv.show(activity, dialog);
        assertTrue(text(dialog.getView(), R.id.dialog_message).startsWith("Group chat is for members"));
        click(dialog.getView(), R.id.dialog_negative_button);
        assertFalse(dialog.isAdded());
        // Skipping closes the banner without opening any screen.
        assertTrue(screen(activity) == null);

        dialog = new GroupChatBannerDialog();
        TestEnv.show(activity, dialog);
        click(dialog.getView(), R.id.dialog_positive_button);
        assertFalse(dialog.isAdded());
        // Buying opens a screen whose arguments carry the GROUP_CHAT payment zone, and the payment
        // manager keeps the group-chat tracking label.
        assertEquals(PaymentZone.GROUP_CHAT, screen(activity).getArguments().getSerializable(PaymentManager.ARG_ZONE));
        assertEquals(GATracking.Label.PAYMENT_GROUP_CHAT, app().getPaymentManager().getTrackingLabel());
    }

    /**
     * Requests profile u2 and waits until it is loaded before building the dialog, so the dialog
     * can show data for the notification's user; the returned dialog is already shown.
     */
    private IncognitoDialog incognito(MainActivity activity) {
        app().getUserManager().getProfile("u2");
        waitFor(() -> app().getUserManager().isProfileLoaded(app().getUserManager().findProfile("u2")));
        final IncognitoDialog dialog = new IncognitoDialog();
        dialog.setNotification(new NotificationData("u2", "max viewed you"));
        TestEnv.show(activity, dialog);
        return dialog;
    }

    @Test
    public void incognitoForAFreeUserStartsTheFeaturePaymentOrCloses() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        IncognitoDialog dialog = incognito(activity);
        // For this notification's user the dialog shows the male text and the big male incognito
        // picture.
        assertEquals(activity.getString(R.string.he_incognito), text(dialog.getView(), R.id.big_text_incognito));
        assertEquals(R.drawable.photo_incognito_male_big,
                shadowOf(((android.widget.ImageView) dialog.getView().findViewById(R.id.img_incognito)).getDrawable()).getCreatedFromResId());
        click(dialog.getView(), R.id.btn_later_incognito);
        assertFalse(dialog.isAdded());
        // "Later" only dismisses; no screen is opened.
        assertTrue(screen(activity) == null);

        dialog = incognito(activity);
        click(dialog.getView(), R.id.btn_turn_on_incognito);
        assertFalse(dialog.isAdded());
        // For this account, turning incognito on opens the membership payment screen for the
        // INCOGNITO feature from the INCOGNITO_SETTINGS zone, and the setting stays off.
        final Fragment payment = screen(activity);
        assertTrue(payment instanceof MembershipFragment);
        assertEquals(Feature.INCOGNITO, payment.getArguments().getSerializable(MultisitePaymentManager.ARG_FEATURE));
        assertEquals(PaymentZone.INCOGNITO_SETTINGS, payment.getArguments().getSerializable(PaymentManager.ARG_ZONE));
        assertFalse(app().getSettingsManager().isIncognitoEnabled());
    }

    @Test
    public void incognitoForAPaidUserIsEnabledInSettings() throws Exception {
        TestEnv.startMain("lea@example.com");
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        incognito(controller.get());
        // The activity is recreated between showing and clicking, so the dialog must be restored
        // under the "test" tag and still work.
        controller.recreate();
        click(controller.get().getSupportFragmentManager().findFragmentByTag("test").getView(), R.id.btn_turn_on_incognito);
        // For this account the click enables incognito directly in settings and opens no payment
        // screen.
        assertTrue(app().getSettingsManager().isIncognitoEnabled());
        assertTrue(screen(controller.get()) == null);
    }
}
