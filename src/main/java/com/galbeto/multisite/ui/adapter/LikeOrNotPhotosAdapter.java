/*
 * Pages through a zoomable photo gallery. Each page inflates its own layout, binds a full-size
 * photo through the overridable bindPhoto, resets zoom and forwards clicks to an optional external
 * listener. Callers set gender and source, and binding reads gender. setPhotos only stores the
 * list; the two event handlers rebuild pages with notifyDataSetChanged.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.event.PhotosChangedEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.GalleryPagerAdapter;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Gender;

public class LikeOrNotPhotosAdapter extends GalleryPagerAdapter {

    protected Gender gender;
    protected String source;
    View.OnClickListener itemClickListener;

    public LikeOrNotPhotosAdapter(final Context context) {
        // Starts with an empty list; photos arrive through setPhotos.
        super(context, new ArrayList<Photo>());
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final LayoutInflater inflater = LayoutInflater.from(application);
        // Inflated without a parent and added to the container by hand, so every page is a new
        // view.
        final View result = inflater.inflate(R.layout.like_or_not_viewpager_photo, null, false);
        container.addView(result);
        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) result.findViewById(R.id.item_grid_user_photo);
        // bindPhoto is protected, and LikeOrNotPhotosAdapterWithBlur overrides it to change how a
        // position is loaded.
        bindPhoto(photoLayout, photos.get(position), position);
        ZoomableImageView userPhoto = (ZoomableImageView) photoLayout.findViewById(R.id.user_photo);
        // Each new page starts at the default zoom.
        userPhoto.resetScale();
        userPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after pages exist still takes
                // effect; while it is null, clicks do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
            }
        });
        // The page tag is the position as a string.
        photoLayout.setTag(String.valueOf(position));
        return result;
    }

    protected void bindPhoto(final UserBasePhotoLayout photoView, final Photo photo, final int position) {
        // Square size from the app dimensions with centre crop; gender stays null until setGender
        // is called.
        int size = application.getDimensions().getPhotoSize();
        application.getImageLoader().displayPhoto(photoView.getImageView(), photo.getFullSizeUrl(),
                gender, size, size, ImageView.ScaleType.CENTER_CROP);
    }

    protected void onEvent(final PhotosChangedEvent event) {
        notifyDataSetChanged();
    }

    protected void onEvent(final ProfileChangedEvent ev) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // photo or profile events redraw all pages.
        return POSITION_NONE;
    }

    public void setGender(final Gender gender) {
        this.gender = gender;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        // Stores the reference without notifying the pager.
        this.photos = photos;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
