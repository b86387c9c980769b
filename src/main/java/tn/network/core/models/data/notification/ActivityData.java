/*
 * Groups the notification settings for three activities (new message, new wink, new browse), each
 * read from a JSON key containing a space. Each field starts as a fresh settings object, and Gson
 * builds this class through its no-arg constructor, so a key missing from the JSON keeps that
 * default. clone and equals both walk all three settings.
 */
package tn.network.core.models.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityData implements Cloneable{
    @Expose
    @SerializedName("New message")
    private ActivitySettingsData newMessage = new ActivitySettingsData();

    @Expose
    @SerializedName("New wink")
    private ActivitySettingsData newWink = new ActivitySettingsData();

    @Expose
    @SerializedName("New browse")
    private ActivitySettingsData newBrowse = new ActivitySettingsData();

    public ActivityData() {
    }

    /**
     * Get notification settings for new Wink
     * @return Activity settings
     */
    public ActivitySettingsData getNewWinkSettings() {
        return newWink;
    }

    /**
     * Get notification settings for new Message
     * @return Activity settings
     */
    public ActivitySettingsData getNewMessageSettings() {
        return newMessage;
    }

    /**
     * Get notification settings for new Browse
     * @return Activity settings
     */
    public ActivitySettingsData getNewBrowseSettings() {
        return newBrowse;
    }

    /**
     * Builds a new instance instead of calling super.clone, then clones each settings object in
     * turn, so the copy shares none of them with this one.
     */
    @Override
    public ActivityData clone() {
        ActivityData data = new ActivityData();
        data.newMessage = newMessage.clone();
        data.newWink = newWink.clone();
        data.newBrowse = newBrowse.clone();

        return data;
    }

    /**
     * Equal only when all three settings objects are equal to their counterparts; the order of the
     * checks does not affect the result.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        if(!(obj instanceof ActivityData)) {
            return false;
        }

        ActivityData other = (ActivityData) obj;

        return newMessage.equals(other.newMessage) && newBrowse.equals(other.newBrowse) && newWink.equals(other.newWink);
    }
}
