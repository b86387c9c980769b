/*
 * Same request as ProfileAction, fetching a profile by user id.
 */
package tn.multisite.api.actions;

import tn.phoenix.api.actions.ProfileAction;

public class GetUserInfoMsAction extends ProfileAction {
    public GetUserInfoMsAction(String userId) {
        super(userId);
    }
}
