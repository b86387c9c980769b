/*
 * Carries no data; create is just a static factory for instances.
 */
package com.galbeto.sdk.event;

public class LogoutCompletedEvent {
    public static LogoutCompletedEvent create() {
        return new LogoutCompletedEvent();
    }
}
