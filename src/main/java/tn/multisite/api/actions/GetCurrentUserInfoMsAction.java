/*
 * Request with no body fields; its answer is parsed as a Profile.
 */
package tn.multisite.api.actions;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * The signed-in user's own profile; the session token tells the server who asks.
 */
public class GetCurrentUserInfoMsAction extends ServerAction<Profile> {
    public GetCurrentUserInfoMsAction() {
        super("user/current", Profile.class);
    }
}
