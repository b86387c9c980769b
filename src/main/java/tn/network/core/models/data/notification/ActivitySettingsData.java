/*
 * A single on or off flag, with value equality and copying.
 */
package tn.network.core.models.data.notification;

import com.google.gson.annotations.Expose;

/**
 * Whether notifications of one activity kind are on.
 */
public class ActivitySettingsData implements Cloneable {
    @Expose
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ActivitySettingsData clone() {
        // Builds a fresh object instead of calling Object.clone, so it never throws
        // CloneNotSupportedException.
        final ActivitySettingsData data = new ActivitySettingsData();
        data.enabled = enabled;
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        // Classes must match exactly, so a SubscriptionData never equals an ActivitySettingsData
        // with the same flag. hashCode agrees: 1 for on, 0 for off.
        return obj != null && obj.getClass() == getClass() && ((ActivitySettingsData) obj).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return enabled ? 1 : 0;
    }
}
