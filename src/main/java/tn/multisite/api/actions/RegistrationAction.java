/*
 * Creates an account from email, password, login and gender, all sent as body fields. Like
 * LoginAction, it answers with a SessionData holding the token and the new user.
 */
package tn.multisite.api.actions;

import com.google.gson.annotations.Expose;

import tn.multisite.api.data.SessionData;
import tn.network.core.api.ServerAction;

public class RegistrationAction extends ServerAction<SessionData> {
    @Expose
    private final String email;
    @Expose
    private final String password;
    @Expose
    private final String login;
    @Expose
    private final String gender;

    public RegistrationAction(String email, String password, String login, String gender) {
        super("register", SessionData.class);
        this.email = email;
        this.password = password;
        this.login = login;
        this.gender = gender;
    }
}
