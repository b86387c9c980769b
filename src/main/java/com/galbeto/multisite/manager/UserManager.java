/*
 * The current user always comes from the SessionManager, so it survives launches; other users are
 * kept only in memory, in a map by id. getProfile answers at once and asks the server about
 * unknown ids. MsNetworkManager later passes the replies to the handlers here, which store the
 * data and post ProfileChangedEvent so screens look the profile up again.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.PhotosChangedEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.events.DescriptionUpdatedEvent;

import java.util.HashMap;
import java.util.Map;

import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.UpdateDescriptionMsAction;
import tn.multisite.api.actions.UploadPhotoMsAction;
import tn.network.core.models.data.profile.Profile;
import tn.phoenix.api.actions.ProfileAction;

/**
 * The current user (kept with the session) and other users' profiles, loaded from the server and
 * kept by id.
 */
public class UserManager {
    private final DatingApplication app;
    private final Map<String, Profile> profiles = new HashMap<>();

    public UserManager(DatingApplication app) {
        this.app = app;
    }

    private SessionManager session() {
        return ((DatingApplicationMS) app).getSessionManager();
    }

    public Profile getCurrentUser() {
        return session().getUser();
    }

    public Profile getCurrentProfile() {
        return getCurrentUser();
    }

    public boolean isCurrentUser(Profile profile) {
        final Profile user = getCurrentUser();
        // Profiles are compared by id, so a different copy of the same user still counts. A null
        // profile or no signed-in user gives false.
        return profile != null && user != null && user.getId().equals(profile.getId());
    }

    /**
     * One's own profile is always seen whole.
     */
    public boolean hasFullAccess(Profile profile) {
        return isCurrentUser(profile);
    }

    /**
     * The profile of that id; one not loaded yet is asked for and stands as a bare id meanwhile.
     */
    public Profile getProfile(String id) {
        Profile profile = findProfile(id);
        if (profile == null) {
            profile = new Profile(id);
            // The bare profile stays in the map, so later calls return it without sending again.
            // If the reply fails, it stays as it is and no new request is made for that id.
            profiles.put(id, profile);
            app.getNetworkManager().send(new GetUserInfoMsAction(id));
        }
        return profile;
    }

    public Profile findProfile(String id) {
        final Profile user = getCurrentUser();
        // The signed-in user wins over the map, so one's own profile is never fetched or stored
        // there.
        return user != null && user.getId().equals(id) ? user : profiles.get(id);
    }

    public boolean isProfileLoaded(Profile profile) {
        return profile != null && profile.getLogin() != null;
    }

    public void onServerAction(ProfileAction action) {
        if (action.isSuccess()) {
            final Profile profile = action.getResponse().getData();
            // This replaces the map entry rather than filling the bare one, so code holding the
            // old object must look the profile up again after the event.
            profiles.put(profile.getId(), profile);
            app.getEventBus().post(new ProfileChangedEvent());
        }
    }

    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        if (action.isSuccess()) {
            session().setUser(action.getResponse().getData());
            app.getEventBus().post(new ProfileChangedEvent());
        }
    }

    /**
     * The description saved on the edit dialog goes to the server, which keeps it for this user.
     */
    public void onEvent(DescriptionUpdatedEvent event) {
        // Only the text is sent; the stored current user is not changed here.
        app.getNetworkManager().send(new UpdateDescriptionMsAction(event.getDescription()));
    }

    public void onMsServerAction(UploadPhotoMsAction action) {
        final Profile user = getCurrentUser();
        if (action.isSuccess() && user != null) {
            user.addPhoto(action.getResponse().getData());
            // Saved again so the new photo also survives a restart.
            session().setUser(user);
            app.getEventBus().post(new PhotosChangedEvent());
            app.getEventBus().post(new ProfileChangedEvent());
        }
    }
}
