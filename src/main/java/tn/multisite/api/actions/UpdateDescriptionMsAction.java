/*
 * Sends a new description as the only body field; the answer is parsed as the signed-in user's
 * Profile.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * The signed-in user's new description, which the server keeps; it answers the own profile.
 */
public class UpdateDescriptionMsAction extends ServerAction<Profile> {
    @Expose
    private final String description;

    public UpdateDescriptionMsAction(String description) {
        super("user/description", Profile.class);
        this.description = description;
    }
}
