/*
 * Pages through another user's photos. A viewer without full access to the profile and without a
 * paid account is limited to two photos, the second blurred under a payment overlay. A tap or
 * click starts a payment in the USER_PROFILE_MORE_PHOTO zone. The constructor loads the profile's
 * photos and registers on the event bus. A PaymentUpdatedEvent runs setPhotos again and rebuilds
 * the pages.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.PaymentUpdatedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.adapter.ProfilePhotosAdapter;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

public class UserProfilePhotosAdapter extends ProfilePhotosAdapter {

    /**
     * True when the viewer may see all photos; set only in setPhotos.
     */
    private boolean isPaidView;

    public UserProfilePhotosAdapter(final Context context, final Profile profile) {
        super(context, profile);

        setPhotos(profile.getPhotos());
        // Registered after setPhotos, so the list is already trimmed when the first event arrives.
        application.getEventBus().register(this);
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        // Either full access to this profile or a paid account unlocks all photos.
        isPaidView = application.getProfileManager().hasFullAccess(profile) || application.getProfileManager().getCurrentUser().isPaid();

        if(isPaidView) {
            this.photos = photos;
        } else {
            if(photos!=null) {
                // For example, 4 photos become 2 and 1 stays 1; a null list keeps the previous
                // one.
                this.photos = photos.subList(0, Math.min(2, photos.size()));
            }
        }
    }

    @Override
    protected void bindPhoto(final UserBasePhotoLayout photoView, final Photo photo, final int position) {
        if(position==0 || isPaidView) {
            super.bindPhoto(photoView, photo, position);
        }else{
            loadBlurredPhoto(photo, photoView);
        }
    }

    private void loadBlurredPhoto(final Photo photo, final UserBasePhotoLayout photoView) {
        // The blurred image is a square a third of the screen width, loaded from the full-size
        // URL.
        int size = Math.round(application.getResources().getDisplayMetrics().widthPixels/3);
        application.getImageLoader().displayImage(photoView.getImageView(), photo.getFullSizeUrl(),
              profile.getGender(), new BlurTransformation(application),size,size);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The superclass builds and binds the page first; the paywall is added to it here.
        View result = (View) super.instantiateItem(container,position);

        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) result.findViewById(R.id.item_grid_user_photo);
        ZoomableImageView userPhoto = (ZoomableImageView) photoLayout.findViewById(R.id.user_photo);
        if(!isPaidView) {
            // On a restricted view every page gets the payment tap, position 0 included.
            userPhoto.setTapListener(new ProfilePhotoTouchListener(this)); }

        // Only pages after the first get the overlay, and setOnClickListener here replaces any
        // click listener already on that view.
        if(!isPaidView && position>0) {

            final View root = LayoutInflater.from(application).inflate(R.layout.section_like_or_not_payment_motivation, null, false);

            photoLayout.addView(root);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            root.setLayoutParams(params);

            userPhoto.setOnClickListener(new ProfilePhotoClickListener(this));

        }

        return result;
    }

    public void trackPaymentClick(){
        // The profile id is passed as the payment source.
        application.getPaymentManager().startPayment(PaymentZone.USER_PROFILE_MORE_PHOTO,profile.getId());
        application.getPaymentManager().setTrackingLabel(GATracking.Label.PAYMENT_FROM_USER_PROFILE_PHOTOS);
    }

    /**
     * isPaidView and the trimmed list are recomputed, then the pages are rebuilt.
     */
    public void onEvent(PaymentUpdatedEvent ev){
        setPhotos(profile.getPhotos());
        notifyDataSetChanged();
    }

}
