/*
 * Receives the two outcomes of DiscountDialog: get discount or close.
 */
package com.galbeto.multisite.ui.dialogs;

public interface DiscountListener {
    void onGetDiscount();

    void onCloseDiscount();
}
