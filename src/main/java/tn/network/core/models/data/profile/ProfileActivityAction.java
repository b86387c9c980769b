/*
 * Maps the JSON strings for profile actions to enum constants through @SerializedName, so
 * "likeEvent" becomes LIKE and "pinEvent" becomes PIN.
 */
package tn.network.core.models.data.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Actions of a profile activity
 */

public enum ProfileActivityAction {


    @SerializedName("pinEvent")
    PIN,

    @SerializedName("likeEvent")
    LIKE,

    @SerializedName("favourite")
    FAVOURITE,

    @SerializedName("wink")
    WINK,

    @SerializedName("view")
    VIEW,

    @SerializedName("mail")
    MAIL,


}
