/*
 * Robolectric tests of AuthActivity's sign-in paths against the local ApiServer, which setUp
 * resets before each test. Some open the registration or login dialog from the start screen,
 * submit it, and check the session, the stored login state and the handoff to MainActivity. Others
 * check how a notification_action extra picks which form opens and logs a single Tracker entry,
 * that logout from settings returns here with a cleared task and no session, and how back presses
 * treat the dialog. The helpers are used in order: start builds the activity, openForm clicks a
 * start button and fetches the dialog from the fragment mediator, and submit fills the form and
 * clicks it.
 */
package com.galbeto.multisite.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.*;

import com.galbeto.multisite.*;
import com.galbeto.sdk.event.*;
import com.galbeto.sdk.ui.dialog.AuthDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import static com.galbeto.multisite.TestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    /**
     * The AuthActivity most recently built by start; each call replaces it.
     */
    private AuthActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.server();
    }

    private AuthActivity start(Intent intent) {
        activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Relies on click idling the looper, so the dialog opened by the button is already known to
     * the fragment mediator when it is fetched.
     */
    private Dialog openForm(int button) {
        start(null);
        TestEnv.click(activity.getWindow().getDecorView(), button);
        return app().getFragmentMediator().getAuthDialog().getDialog();
    }

    private void submit(Dialog form, String email, String password) {
        ((EditText) form.findViewById(R.id.auth_email)).setText(email);
        ((EditText) form.findViewById(R.id.auth_password)).setText(password);
        // Does not wait. Callers that expect a server reply follow it with waitFor, while the
        // empty-field error is read at once, because that check happens on the click itself.
        form.findViewById(R.id.auth_submit).performClick();
    }

    private TextView error(Dialog form) {
        return (TextView) form.findViewById(R.id.auth_error);
    }

    @Test
    public void registrationMakesASessionAndOpensTheMainScreen() {
        final Dialog form = openForm(R.id.start_reg);
        ((EditText) form.findViewById(R.id.auth_login)).setText("zoe");
        submit(form, "zoe@example.com", "pw");

        waitFor(() -> app().getSessionManager().hasSession());
        assertEquals("zoe", app().getUserManager().getCurrentUser().getLogin());
        assertTrue(app().getPreferences().isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithTheRightPasswordSignsIn() {
        final Dialog form = openForm(R.id.start_login);
        // The login form hides the login-name field that only registration fills in.
        assertFalse(form.findViewById(R.id.auth_login).isShown());
        submit(form, "anna@example.com", "secret1");

        waitFor(() -> app().getSessionManager().hasSession());
        assertEquals("u1", app().getUserManager().getCurrentUser().getId());
        assertFalse(form.isShowing());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsAnErrorAndKeepsTheForm() {
        final Dialog form = openForm(R.id.start_login);
        submit(form, "anna@example.com", "");
        assertTrue(error(form).isShown());
        assertEquals(activity.getString(R.string.auth_error_empty), error(form).getText().toString());

        submit(form, "anna@example.com", "wrong");
        // The server's rejection text is waited for rather than read at once, because it arrives
        // through a background request.
        waitFor(() -> error(form).getText().toString().equals("Wrong email or password"));
        assertTrue(form.isShowing());
        assertFalse(app().getSessionManager().hasSession());
    }

    @Test
    public void notificationActionOpensItsFormAndIsTracked() {
        ShadowLog.clear();
        start(new Intent().putExtra("notification_action", "action_sign_up"));
        assertTrue(app().getFragmentMediator().getAuthDialog().isRegistration());
        // The first Tracker entry records the notification click. Calling onResume again and still
        // finding a single entry shows that the click is not tracked again.
        assertEquals("REMINDERS/CLICK/LOGIN_REMINDER", ShadowLog.getLogsForTag("Tracker").get(0).msg);
        activity.onResume();
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").size());

        // A second start with the login action replaces the activity and opens the login form of
        // the same dialog.
        start(new Intent().putExtra("notification_action", "action_login"));
        assertFalse(app().getFragmentMediator().getAuthDialog().isRegistration());
    }

    @Test
    public void otherNotificationActionShowsOnlyTheStartScreen() {
        ShadowLog.clear();
        start(new Intent().putExtra("notification_action", "action_other"));
        assertNull(app().getFragmentMediator().getAuthDialog());
        assertTrue(app().getFragmentMediator().getContentFragment() != null);
        assertTrue(ShadowLog.getLogsForTag("Tracker").isEmpty());
    }

    @Test
    public void logoutFromTheSettingsScreenShowsTheStartScreen() throws Exception {
        final MainActivity main = TestEnv.startMain("anna@example.com");
        final TestEnv.EventLog log = TestEnv.EventLog.register();
        // The path to logout is the side menu's profile entry, then the profile toolbar's settings
        // action, then the settings logout button.
        TestEnv.click(main.getWindow().getDecorView(), R.id.side_menu_profile);
        ((android.support.v7.widget.Toolbar) main.findViewById(R.id.profile_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        waitFor(() -> true);
        TestEnv.click(main.getWindow().getDecorView(), R.id.settings_logout);
        final Intent auth = shadowOf(main).getNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK is tested bitwise because other flags may be set beside it.
        assertTrue((auth.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        start(auth);
        assertTrue(app().getFragmentMediator().getContentFragment() instanceof com.galbeto.multisite.module.start.tutorial.ui.TutorialTab);
        assertFalse(app().getSessionManager().hasSession());
        // No sticky LogoutEvent is left on the bus, and the log holds exactly one
        // LogoutCompletedEvent, so the logout finished once.
        assertNull(app().getEventBus().getStickyEvent(LogoutEvent.class));
        assertEquals(1, log.count(LogoutCompletedEvent.class));
        // Started again with no intent and no session, the activity must not redirect anywhere,
        // which a null next started activity confirms.
        start(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesAShownFormElseLeaves() {
        final Dialog form = openForm(R.id.start_login);
        // The first back press only closes the shown dialog. The second, with nothing shown,
        // finishes the activity.
        activity.onBackPressed();
        waitFor(() -> true);
        assertFalse(form.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAHiddenFormIsTheDefaultBack() {
        // A dialog that exists but is hidden does not take the back press, so the first press
        // already finishes the activity.
        openForm(R.id.start_login).hide();
        final AuthDialog form = app().getFragmentMediator().getAuthDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(form.isShowing());
    }
}
