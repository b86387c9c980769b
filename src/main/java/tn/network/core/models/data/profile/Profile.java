/*
 * User model that Gson fills from the server. It travels between screens as a parcel holding its
 * JSON, and ProfileCreator parses that string back with the same Gson. Photo and promo lists may
 * arrive null: the photo getters tolerate that, and getPromos replaces null with an empty list.
 */
package tn.network.core.models.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.api.ServerAction;
import tn.network.core.models.data.Photo;

/**
 * A user as the server sends it. Parcelled as its JSON, so every exposed field travels.
 */
public class Profile implements Parcelable {
    @Expose
    private String id;
    @Expose
    private String login;
    @Expose
    private int age;
    @Expose
    private String gender;
    @Expose
    private String location;
    @Expose
    private String description;
    @Expose
    private boolean paid;
    @Expose
    private List<Photo> photos;
    /**
     * Promo dialogs waiting for the current user ("login", "after_payment"); sent for the current
     * user only.
     */
    @Expose
    private List<String> promos;

    public Profile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        // Parsed from the stored string on every call through Gender.valueOfName.
        return Gender.valueOfName(gender);
    }

    public String getLocationString() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public List<Photo> getPhotos() {
        // May be null when the server sent no photos; getPhotoCount and hasPhotos treat that as
        // zero.
        return photos;
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    public boolean hasPhotos() {
        return getPhotoCount() > 0;
    }

    /**
     * The first photo is the primary one.
     */
    public Photo getPrimaryPhoto() {
        return hasPhotos() ? photos.get(0) : null;
    }

    public void addPhoto(Photo photo) {
        if (photos == null) {
            // Created lazily, so on an empty profile the first added photo also becomes the
            // primary one.
            photos = new ArrayList<>();
        }
        photos.add(photo);
    }

    public List<String> getPromos() {
        if (promos == null) {
            promos = new ArrayList<>();
        }
        // Returns the live list, so removing a promo from it changes this profile.
        return promos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only exposed fields reach the JSON; flags are ignored.
        dest.writeString(ServerAction.GSON.toJson(this));
    }

    public static final Creator<Profile> CREATOR = new ProfileCreator();
}
