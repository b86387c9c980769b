/*
 * Each plan holds its title string resource for its row in PlansAdapter. buy sends name() to
 * billing and to the server, so renaming a constant changes what is sent.
 */
package com.galbeto.multisite.payment.model;

import com.galbeto.multisite.R;

/**
 * The membership plans, each named by what it unlocks.
 */
public enum MembershipFeature {
    FREE_COMMUNICATION(R.string.plan_free_communication),
    UNLIMITED_PHOTO(R.string.plan_unlimited_photo),
    WHO_LIKED_ME(R.string.plan_who_liked_me),
    SAFE_MODE(R.string.plan_safe_mode);

    private final int titleRes;

    MembershipFeature(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
