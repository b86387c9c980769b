/*
 * Envelope for every answer. Only the exact status "ok" counts as success, so a null or unknown
 * status fails just like "error".
 */
package tn.network.core.api;

import com.google.gson.annotations.Expose;

/**
 * The server's answer: status "ok" with data, or "error" with a message.
 */
public class ServerResponse<D> {
    @Expose
    private String status;
    @Expose
    private D data;
    @Expose
    private String error;

    public ServerResponse(String status, D data, String error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return "ok".equals(status);
    }

    public D getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
