/*
 * Each reason carries the fixed key that PromoDialogManager checks for in the user's promo list,
 * removes from it, and sends to the server.
 */
package com.galbeto.multisite.ui.dialogs;

/**
 * Why a promo dialog is offered; the key is how the server names the pending promo.
 */
public enum PromoDialogReason {
    AFTER_PAYMENT("after_payment"),
    LOGIN("login");

    private final String key;

    PromoDialogReason(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
