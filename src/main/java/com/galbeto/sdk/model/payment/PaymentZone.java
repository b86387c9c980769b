/*
 * Passed to PaymentManager.startPayment and stored in the membership screen's arguments.
 */
package com.galbeto.sdk.model.payment;

/**
 * Where in the app a payment was started.
 */
public enum PaymentZone {
    LIKE_OR_NOT, USER_PROFILE_MORE_PHOTO, GROUP_CHAT, INCOGNITO_SETTINGS, SIDE_MENU, DISCOUNT
}
