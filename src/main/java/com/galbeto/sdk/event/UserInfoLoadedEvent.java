/*
 * Carries no data; create returns a new, empty instance each call.
 */
package com.galbeto.sdk.event;

public class UserInfoLoadedEvent {
    public static UserInfoLoadedEvent create() {
        return new UserInfoLoadedEvent();
    }
}
