/*
 * List adapter over one profile's photos; each cell is inflated from the photo item layout and
 * sized itemWidth by itemWidth times ratio. setProfile swaps the profile and redraws. With no
 * profile or no photo list the count is zero, so no cell is asked for.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

/**
 * A row of one profile's photos, each item itemWidth wide and ratio times as high.
 */
public class HorizontalPhotoAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    protected final int itemWidth;
    /**
     * With a 200 pixel photo size, cells are 200 wide and 300 high.
     */
    protected final float ratio = 1.5f;
    private final DatingApplication application;
    private Profile profile;

    public HorizontalPhotoAdapter(Context context) {
        application = (DatingApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        itemWidth = application.getDimensions().getPhotoSize();
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
        notifyDataSetChanged();
    }

    /**
     * Assumes a profile with photos; callers stay below getCount.
     */
    public Photo getPhoto(int position) {
        return profile.getPhotos().get(position);
    }

    @Override
    public int getCount() {
        final List<Photo> photos = profile == null ? null : profile.getPhotos();
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the photo list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Size is set only on a fresh inflation. A recycled view keeps the size it got then, which
        // stays right because itemWidth never changes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_profile_photo, parent, false);
            convertView.getLayoutParams().width = itemWidth;
            convertView.getLayoutParams().height = (int) (itemWidth * ratio);
        }
        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) convertView.findViewById(R.id.photo_section);
        // Cells load the full-size url, not the preview.
        application.getImageLoader().displayPhoto(photoLayout.getImageView(), getPhoto(position).getFullSizeUrl(), profile.getGender());
        return convertView;
    }
}
