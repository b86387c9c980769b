/*
 * Pager adapter for one profile's photos. Each page inflates its own layout and loads the photo's
 * full-size url through the application's image loader, with the profile's gender placeholder. It
 * resets zoom on every new page. application and photos come from GalleryPagerAdapter, and
 * subclasses can override bindPhoto to draw a page differently.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.R;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.GalleryPagerAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

/**
 * One profile's photos, a page each.
 */
public class ProfilePhotosAdapter extends GalleryPagerAdapter {
    protected final Profile profile;

    public ProfilePhotosAdapter(Context context, Profile profile) {
        super(context, profile.getPhotos());
        this.profile = profile;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View result = LayoutInflater.from(application).inflate(R.layout.like_or_not_viewpager_photo, container, false);
        container.addView(result);
        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) result.findViewById(R.id.item_grid_user_photo);
        bindPhoto(photoLayout, photos.get(position), position);
        ((ZoomableImageView) photoLayout.getImageView()).resetScale();
        return result;
    }

    /**
     * Every page is built again when the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, not only the
        // changed ones.
        return POSITION_NONE;
    }

    protected void bindPhoto(UserBasePhotoLayout photoView, Photo photo, int position) {
        application.getImageLoader().displayPhoto(photoView.getImageView(), photo.getFullSizeUrl(), profile.getGender());
    }
}
