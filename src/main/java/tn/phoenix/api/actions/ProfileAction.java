/*
 * Fetches a profile from user/info. The id is the only body field, and getUserId returns the id
 * asked for.
 */
package tn.phoenix.api.actions;

import com.google.gson.annotations.Expose;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Profile;

/**
 * Another user's profile by id.
 */
public class ProfileAction extends ServerAction<Profile> {
    @Expose
    private final String id;

    public ProfileAction(String id) {
        super("user/info", Profile.class);
        this.id = id;
    }

    public String getUserId() {
        return id;
    }
}
