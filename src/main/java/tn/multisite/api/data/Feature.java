/*
 * Buyable extras; INCOGNITO is the only one.
 */
package tn.multisite.api.data;

import tn.network.core.models.data.profile.Profile;

/**
 * Extras sold one by one.
 */
public enum Feature {
    INCOGNITO;

    /**
     * Paid members have every feature already, so only free users can buy one.
     */
    public boolean isAvailableToBuy(Profile profile) {
        // A null profile cannot buy anything.
        return profile != null && !profile.isPaid();
    }
}
