/*
 * Describes one activity event on a profile as read from JSON: its typed kind, time as text, the
 * action taken, a raw activity-type string, an incognito number and a new flag. Every field but
 * activityType can also be set from code.
 */
package tn.network.core.models.data.profile;

import com.google.gson.annotations.Expose;

/**
 * Activity of profile
 */
public class ProfileActivity {

    @Expose
    private ProfileActivityType type;

    @Expose
    private String time;

    @Expose
    private ProfileActivityAction action;

    /**
     * Read-only raw string kept alongside the typed type field; nothing here keeps the two in
     * step.
     */
    @Expose
    private String activityType;

    @Expose
    private int incognito;

    /**
     * Read from the JSON key "isNew"; setIsNew changes it after parsing.
     */
    @Expose
    private boolean isNew;

    public ProfileActivity() {
    }

    public ProfileActivityType getType() {
        return type;
    }

    public void setType(ProfileActivityType type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ProfileActivityAction getAction() {
        return action;
    }

    public void setAction(ProfileActivityAction action) {
        this.action = action;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setIncognito(int incognito){ this.incognito = incognito; }

    public int getIncognito(){ return incognito; }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
