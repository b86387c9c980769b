/*
 * Sends the bought sku as the only body field to payment/confirm and expects the updated Profile
 * back.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * A purchase that billing confirmed: the server makes the signed-in user paid.
 */
public class ConfirmPurchaseMsAction extends ServerAction<Profile> {
    @Expose
    private final String sku;

    public ConfirmPurchaseMsAction(String sku) {
        super("payment/confirm", Profile.class);
        this.sku = sku;
    }
}
