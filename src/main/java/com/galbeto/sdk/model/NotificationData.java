/*
 * Holds a sender id and a text, both set only by the constructor. @Expose marks both fields for
 * Gson when it serializes only exposed fields.
 */
package com.galbeto.sdk.model;

import com.google.gson.annotations.Expose;

/**
 * One notification row: who did what to the current user. Serializable so a recreated dialog keeps
 * it.
 */
public class NotificationData implements java.io.Serializable {
    @Expose
    private String senderId;
    @Expose
    private String text;

    public NotificationData(String senderId, String text) {
        this.senderId = senderId;
        this.text = text;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getText() {
        return text;
    }
}
