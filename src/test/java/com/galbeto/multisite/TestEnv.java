/*
 * Shared helpers that Robolectric tests call to reach the running application, start a local
 * ApiServer once per JVM and reset it between tests, sign in through the app's network layer, and
 * run the main looper until background work settles. waitFor is the hub: signIn, startMain, show,
 * click and reopenOwnProfile all end in it, so each returns only after queued main-thread work has
 * run. The static server is shared by every test, so server() must run before anything talks to
 * the backend; startMain calls it itself. EventLog and SignInReceiver are registered on the app's
 * buses and only record or act for the calling test.
 */
package com.galbeto.multisite;

import android.net.Uri;
import android.os.Looper;

import android.support.v4.app.*;
import android.view.View;

import com.galbeto.multisite.ui.activity.MainActivity;

import org.robolectric.*;

import java.io.*;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;
import tn.multisite.api.actions.LoginAction;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests: the API stand-in on the port the app's setting names, and waiting
 * for the app's background work while the main looper runs.
 */
public final class TestEnv {
    /**
     * Null until the first server() call. From then on it lives for the whole JVM, and later calls
     * reset its data instead of binding the port again.
     */
    private static ApiServer server;

    private TestEnv() {
    }

    public static DatingApplicationMS app() {
        return (DatingApplicationMS) RuntimeEnvironment.getApplication();
    }

    /**
     * The stand-in, started once and back to its seeded data for each test.
     */
    public static ApiServer server() throws IOException {
        if (server == null) {
            // The port comes from the app's server_url resource, so the app's requests reach this
            // server with no other setup. Uri.getPort returns -1 when the URL names no port.
            final int port = Uri.parse(app().getString(R.string.server_url)).getPort();
            server = ApiServer.start(port, new File("stubs/server"));
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Polls at most 500 times, idling the main looper before each check and sleeping 10 ms after a
     * miss, so it gives up after roughly 5 seconds. Passing () -> true just runs the pending
     * main-thread work once. An interrupt becomes an AssertionError so the test fails instead of
     * carrying on.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Signs in through the server as the auth form does.
     */
    public static void signIn(String email, String password) {
        // Clearing first means hasSession below can only become true through this login, not
        // through a session left by an earlier test.
        app().getSessionManager().clearSession();
        final SignInReceiver receiver = new SignInReceiver();
        // The receiver must be registered before send, so that the LoginAction reply reaches
        // onMsServerAction, which starts the session that waitFor watches.
        app().getNetworkManager().register(receiver);
        app().getNetworkManager().send(new LoginAction(email, password));
        waitFor(() -> app().getSessionManager().hasSession());
        // Unregistered afterwards, so a later LoginAction sent elsewhere does not also start a
        // session through this receiver.
        app().getNetworkManager().unregister(receiver);
    }

    /**
     * A signed-in user's main screen, started as the app starts it.
     */
    public static MainActivity startMain(String email) throws IOException {
        server();
        // Each seeded account has its own password; any address other than the first two gets the
        // third.
        signIn(email, email.equals("anna@example.com") ? "secret1" : email.equals("max@example.com") ? "secret2" : "secret3");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * Opens My profile, which fetches the current user from the server again.
     */
    public static tn.network.core.models.data.profile.Profile reopenOwnProfile() {
        // The log is registered before navigating, so the UserInfoLoadedEvent posted by the fetch
        // cannot be missed.
        final EventLog log = EventLog.register();
        app().getNavigator().showOwnProfile(false);
        waitFor(() -> log.count(com.galbeto.sdk.event.UserInfoLoadedEvent.class) > 0);
        return app().getUserManager().getCurrentUser();
    }

    public static void show(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "test");
        // Runs the show transaction at once, so the dialog's views exist before the looper is
        // idled.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> true);
    }

    public static View click(View root, int id) {
        final View view = root.findViewById(id);
        view.performClick();
        waitFor(() -> true);
        return view;
    }

    /**
     * Records the app's events that tests look for.
     */
    public static class EventLog {
        public final java.util.List<Object> events = new java.util.ArrayList<>();

        public static EventLog register() {
            final EventLog log = new EventLog();
            app().getEventBus().register(log);
            return log;
        }

        /**
         * Counts by isInstance, so a subclass of the given type also counts. Only events that
         * reached the onEvent methods below are in the list.
         */
        public long count(Class<?> type) {
            return events.stream().filter(type::isInstance).count();
        }

        public void onEvent(com.galbeto.sdk.event.LogoutCompletedEvent event) {
            events.add(event);
        }

        public void onEvent(com.galbeto.sdk.event.UserInfoLoadedEvent event) {
            events.add(event);
        }

        public void onEvent(com.galbeto.sdk.event.BottomMenuVisibilityEvent event) {
            events.add(event);
        }

        public void onEvent(com.galbeto.sdk.event.ShowUploadPhotoMenuEvent event) {
            events.add(event);
        }

        public void onEvent(com.galbeto.sdk.events.DescriptionUpdatedEvent event) {
            events.add(event);
        }
    }

    public static class SignInReceiver {
        public void onMsServerAction(LoginAction action) {
            // Starts the session from the login response data; this is what makes hasSession true
            // in signIn.
            app().getSessionManager().startSession(action.getResponse().getData());
        }
    }
}
