/*
 * Gson reads and writes these as "incoming" and "outgoing", not as the constant names.
 */
package tn.network.core.models.data.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Direction of a profile activity: done to the current user or by them.
 */
public enum ProfileActivityType {
    @SerializedName("incoming")
    INCOMING,

    @SerializedName("outgoing")
    OUTGOING
}
