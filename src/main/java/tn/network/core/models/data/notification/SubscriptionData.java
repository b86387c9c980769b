/*
 * Overrides clone so a copy stays a SubscriptionData and still equals the original, since equals
 * compares exact classes.
 */
package tn.network.core.models.data.notification;

/**
 * Whether the user is subscribed to notifications at all.
 */
public class SubscriptionData extends ActivitySettingsData {

    @Override
    public SubscriptionData clone() {
        final SubscriptionData data = new SubscriptionData();
        data.setEnabled(isEnabled());
        return data;
    }
}
