/*
 * Has a single callback, setProfile; each implementer decides how to redraw from it.
 */
package com.galbeto.sdk.callback;

import tn.network.core.models.data.profile.Profile;

/**
 * A view or tab that shows one profile and is handed each newer copy of it.
 */
public interface ProfileConsumer {
    void setProfile(Profile profile);
}
