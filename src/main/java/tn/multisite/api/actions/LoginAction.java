/*
 * Signs in with email and password as the body; the answer carries the session token and the
 * signed-in user.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.multisite.api.data.SessionData;
import tn.network.core.api.ServerAction;

public class LoginAction extends ServerAction<SessionData> {
    @Expose
    private final String email;
    @Expose
    private final String password;

    public LoginAction(String email, String password) {
        super("login", SessionData.class);
        this.email = email;
        this.password = password;
    }
}
