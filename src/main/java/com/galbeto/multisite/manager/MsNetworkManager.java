/*
 * Requests go to a single daemon worker thread, so actions are sent one at a time in the order
 * send was called. Each finished action returns through ActionDelivery to deliver on the main
 * thread. There, reflection finds every public onMsServerAction or onServerAction method whose one
 * parameter accepts the action. Receivers sit in a copy-on-write list, so registering or
 * unregistering during delivery does not disturb the loop in progress.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.R;
import com.galbeto.sdk.image.DaemonThreadFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tn.network.core.api.ServerAction;

/**
 * Sends the app's actions to the API server off the main thread, and hands each finished action
 * on the main thread to every registered object's onMsServerAction or onServerAction that takes it.
 */
public class MsNetworkManager {
    final DatingApplicationMS app;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory());
    private final List<Object> receivers = new CopyOnWriteArrayList<>();

    public MsNetworkManager(com.galbeto.sdk.DatingApplication app) {
        // The app passed in must be a DatingApplicationMS, or this cast throws.
        this.app = (DatingApplicationMS) app;
    }

    public void register(Object receiver) {
        // Duplicates, compared by equals, are ignored, so registering twice never makes a receiver
        // get the same action twice.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public void send(ServerAction<?> action) {
        executor.execute(new ActionRequest(this, action));
    }

    public void checkPromoCode(String code) {
        send(new tn.multisite.api.actions.CheckPromoAction(code));
    }

    /**
     * Read from a setting, so tests and the start point it at the server on this machine.
     */
    String getBaseUrl() {
        return app.getString(R.string.server_url);
    }

    String getToken() {
        // This is null when there is no session, and ActionRequest then sends no token header.
        return app.getSessionManager().getToken();
    }

    void deliver(ServerAction<?> action) {
        for (Object receiver : receivers) {
            // getMethods includes inherited public methods, and every match runs. For example, a
            // receiver with one method taking ServerAction and one taking its subclass gets both
            // calls.
            for (Method method : receiver.getClass().getMethods()) {
                final String name = method.getName();
                if ((name.equals("onMsServerAction") || name.equals("onServerAction"))
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(action)) {
                    invoke(method, receiver, action);
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, ServerAction<?> action) {
        try {
            method.invoke(receiver, action);
        } catch (IllegalAccessException e) {
            Log.e("MsNetworkManager", "cannot deliver to " + receiver, e);
        } catch (InvocationTargetException e) {
            // A receiver's own failure is the app's fault: let it surface.
            throw new RuntimeException(e.getCause());
        }
    }
}
