/*
 * Rebuilds a Profile from the single JSON string that Profile.writeToParcel wrote, using the
 * shared Gson so the same exposed fields come back.
 */
package tn.network.core.models.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import tn.network.core.api.ServerAction;

class ProfileCreator implements Parcelable.Creator<Profile> {
    @Override
    public Profile createFromParcel(Parcel source) {
        return ServerAction.GSON.fromJson(source.readString(), Profile.class);
    }

    @Override
    public Profile[] newArray(int size) {
        return new Profile[size];
    }
}
