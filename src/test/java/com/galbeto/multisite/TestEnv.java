package com.galbeto.multisite;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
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
            final int port = Uri.parse(app().getString(R.string.server_url)).getPort();
            server = ApiServer.start(port, new File("stubs/server"));
        } else {
            server.reset();
        }
        return server;
    }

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
        final SignInReceiver receiver = new SignInReceiver();
        app().getNetworkManager().register(receiver);
        app().getNetworkManager().send(new LoginAction(email, password));
        waitFor(() -> app().getSessionManager().hasSession());
        app().getNetworkManager().unregister(receiver);
    }

    public static class SignInReceiver {
        public void onMsServerAction(LoginAction action) {
            app().getSessionManager().startSession(action.getResponse().getData());
        }
    }
}
