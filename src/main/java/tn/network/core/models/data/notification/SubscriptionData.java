package tn.network.core.models.data.notification;

import com.google.gson.annotations.Expose;

/**
 * Whether the user is subscribed to notifications at all.
 */
public class SubscriptionData implements Cloneable {
    @Expose
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public SubscriptionData clone() {
        final SubscriptionData data = new SubscriptionData();
        data.enabled = enabled;
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SubscriptionData && ((SubscriptionData) obj).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return enabled ? 1 : 0;
    }
}
