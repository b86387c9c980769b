/*
 * Reports a shown promo by its name, as listed in Profile's promos, and gets the updated Profile
 * back.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * A promo dialog the signed-in user was shown, which the server then no longer lists.
 */
public class PromoShownMsAction extends ServerAction<Profile> {
    @Expose
    private final String promo;

    public PromoShownMsAction(String promo) {
        super("promo/shown", Profile.class);
        this.promo = promo;
    }
}
