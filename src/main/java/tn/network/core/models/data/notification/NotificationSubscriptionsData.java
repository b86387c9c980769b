/*
 * Pairs a subscription block with the per-activity notification settings, read from the JSON keys
 * "subscription" and "settings". clone copies both parts through their own clone methods and
 * equals compares both. The three is*Enabled helpers reach into the activity settings to answer
 * whether one kind of notification is on.
 */
package tn.network.core.models.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model with data for notifications subscriptions.
 */
public class NotificationSubscriptionsData implements Cloneable{

    @Expose
    private SubscriptionData subscription = new SubscriptionData();

    /**
     * The JSON key is "settings" though the field and getter speak of activity.
     */
    @Expose
    @SerializedName("settings")
    private ActivityData activityData = new ActivityData();

    public NotificationSubscriptionsData() {
    }

    /**
     * Get subscription settings
     * @return Subscription data
     */
    public SubscriptionData getSubscriptionSettings() {
        return subscription;
    }

    /**
     * Get activity settings
     * @return Activity data
     */
    public ActivityData getActivitySettings() {
        return activityData;
    }

    /**
     * Copies both parts through their own clone methods rather than sharing them; the activity
     * part is copied as ActivityData.clone describes.
     */
    @Override
    public NotificationSubscriptionsData clone() {
        NotificationSubscriptionsData data = new NotificationSubscriptionsData();
        data.subscription = subscription.clone();
        data.activityData = activityData.clone();
        return data;
    }

    /**
     * Gives false when activityData is null; otherwise returns the enabled flag of the new-message
     * settings. The wink and visitor checks below work the same way, the visitor one reading the
     * new-browse settings.
     */
    public boolean isActivityMessageNotificationEnabled(){
        return activityData != null && activityData.getNewMessageSettings().isEnabled();
    }

    public boolean isActivityWinkNotificationEnabled(){
        return activityData != null && activityData.getNewWinkSettings().isEnabled();
    }

    public boolean isActivityVisitorNotificationEnabled(){
        return activityData != null && activityData.getNewBrowseSettings().isEnabled();
    }

    /**
     * Equal only when both the subscription block and the activity settings match those of the
     * other object.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        if(!(obj instanceof NotificationSubscriptionsData)) {
            return false;
        }

        NotificationSubscriptionsData other = (NotificationSubscriptionsData) obj;

        return subscription.equals(other.subscription) && activityData.equals(other.activityData);
    }

}
