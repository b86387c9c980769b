/*
 * Holds one description string, set once in the constructor and never changed.
 */
package com.galbeto.sdk.events;

public class DescriptionUpdatedEvent {
    private final String description;

    public DescriptionUpdatedEvent(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
