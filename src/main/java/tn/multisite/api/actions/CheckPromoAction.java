/*
 * Asks the server whether a promo code is valid; the code is the request body and the answer is a
 * PromoResult.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.multisite.api.data.PromoResult;
import tn.network.core.api.ServerAction;

public class CheckPromoAction extends ServerAction<PromoResult> {
    @Expose
    private final String code;

    public CheckPromoAction(String code) {
        super("promo/check", PromoResult.class);
        this.code = code;
    }
}
