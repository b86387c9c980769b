/*
 * One callback with no arguments; the accepted code is not passed on.
 */
package com.galbeto.multisite.ui.dialogs;

/**
 * Told when the server accepted a promo code.
 */
public interface PromoCodeListener {
    void onPromoCodeApplied();
}
