/*
 * Runs on MsNetworkManager's single worker thread, one action at a time. The URL is the server
 * base URL plus the action's path, the body is the whole action serialized by ServerAction.GSON,
 * and the session token goes in X-Session-Token when there is one. Whatever happens, the action is
 * then posted back to the main thread for delivery.
 */
package com.galbeto.multisite.manager;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tn.network.core.api.ServerAction;
import tn.network.core.api.ServerResponse;

/**
 * Posts one action as JSON on a worker thread and parses the answer into it.
 */
class ActionRequest implements Runnable {
    final MsNetworkManager manager;
    private final ServerAction action;

    ActionRequest(MsNetworkManager manager, ServerAction action) {
        this.manager = manager;
        this.action = action;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(manager.getBaseUrl() + action.getPath()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            final String token = manager.getToken();
            if (token != null) {
                connection.setRequestProperty("X-Session-Token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(ServerAction.GSON.toJson(action).getBytes(StandardCharsets.UTF_8));
            }
            // Codes below 400 read the normal stream. From 400 up the error stream is read, so a
            // server error body is still parsed into the response.
            final InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            final String body = read(in);
            connection.disconnect();
            // getParameterized builds a ServerResponse of the action's own data class at run time,
            // so GSON fills the data field with that type rather than a generic map.
            action.setResponse(ServerAction.GSON.fromJson(body,
                    TypeToken.getParameterized(ServerResponse.class, action.getDataClass()).getType()));
        } catch (Exception e) {
            // No answer: the action is handed on unsuccessful, with no response.
            Log.w("MsNetworkManager", action.getPath() + " failed", e);
        }
        // This is outside the try, so receivers get the action on success and failure alike and
        // must check it themselves.
        manager.mainHandler.post(new ActionDelivery(manager, action));
    }

    private static String read(InputStream in) throws java.io.IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
