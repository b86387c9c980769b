/*
 * Sign-in answer parsed by Gson; either getter returns null when the server leaves that field out.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import tn.network.core.models.data.profile.Profile;

/**
 * What sign-in returns: the session token and the signed-in user.
 */
public class SessionData {
    @Expose
    private String token;
    @Expose
    private Profile user;

    public String getToken() {
        return token;
    }

    public Profile getUser() {
        return user;
    }
}
