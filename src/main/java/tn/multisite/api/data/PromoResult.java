/*
 * A missing result field parses as false, the same as a rejected code.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * Whether a promo code was accepted.
 */
public class PromoResult {
    @Expose
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
