/*
 * Groups three enums that name an analytics event's category, action and label; the outer class
 * cannot be instantiated.
 */
package com.galbeto.sdk.model;

/**
 * Analytics event names: what was touched, how, and why.
 */
public final class GATracking {
    private GATracking() {
    }

    public enum Category {
        REMINDERS, USER_PROFILE, PAYMENT
    }

    public enum Action {
        CLICK, PURCHASE
    }

    public enum Label {
        LOGIN_REMINDER, PAYMENT_FROM_LIKE_OR_NOT, PAYMENT_FROM_USER_PROFILE_PHOTOS, PAYMENT_GROUP_CHAT
    }
}
