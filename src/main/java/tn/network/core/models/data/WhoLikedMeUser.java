/*
 * Holds only the liking user's id; no profile fields are kept.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * A user who liked the current user; the profile itself is looked up by id.
 */
public class WhoLikedMeUser {
    @Expose
    private String id;

    public WhoLikedMeUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
