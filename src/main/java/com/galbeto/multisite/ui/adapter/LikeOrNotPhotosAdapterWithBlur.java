/*
 * Paywalls the like-or-not gallery. A user without a paid account sees at most two photos: the
 * first as normal and the second blurred under a payment prompt. Tapping starts a payment in the
 * LIKE_OR_NOT zone with the caller's source. The paid flag is read in setPhotos and then governs
 * bindPhoto and instantiateItem, so it reflects the account state at the last setPhotos call.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.touchgallery.TapListener;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomableImageView;

import java.util.List;

import tn.network.core.models.data.Photo;

public class LikeOrNotPhotosAdapterWithBlur extends LikeOrNotPhotosAdapter {

    private final DatingApplication app;
    private boolean paid;

    public LikeOrNotPhotosAdapterWithBlur(final Context context) {
        super(context);
        app = (DatingApplication) context.getApplicationContext();
    }

    @Override
    public void setPhotos(List<Photo> photos) {
        // paid is refreshed only here; pages built later use this value.
        paid = app.getProfileManager().getCurrentUser().isPaid();
        if(paid) {
            this.photos = photos;
        } else {
            if(photos!=null) {
                // For example, 5 photos keep positions 0 and 1, and 1 photo keeps that one; a null
                // list leaves the previous list in place.
                this.photos = photos.subList(0, Math.min(2, photos.size()));
            }
        }
    }

    @Override
    protected void bindPhoto(final UserBasePhotoLayout photoView, final Photo photo, final int position) {
        // Position 0 is never blurred.
        if(position==0 || paid) {
            super.bindPhoto(photoView, photo, position);
        }else{
            loadBlurredPhoto(photo, photoView);
        }
    }

    private void loadBlurredPhoto(final Photo photo, final UserBasePhotoLayout photoView) {
        // A square a third of the screen width, with integer division before rounding. The blurred
        // image uses the avatar URL and displayImage, where the base class uses the full-size URL.
        int size = Math.round(app.getResources().getDisplayMetrics().widthPixels/3);
        app.getImageLoader().displayImage(photoView.getImageView(), photo.getAvatarUrl(),
              gender, new BlurTransformation(app),size,size);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The base page is built first, including bindPhoto, and the paywall is then layered on
        // top.
        View result = (View) super.instantiateItem(container,position);

        final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) result.findViewById(R.id.item_grid_user_photo);
        ZoomableImageView userPhoto = (ZoomableImageView) photoLayout.findViewById(R.id.user_photo);
        if(!paid) {
            // For an unpaid user, a tap on any page, position 0 included, starts payment; the
            // listener returns true.
            userPhoto.setTapListener(new TapListener() {
                @Override
                public boolean onTap() {
                    trackPaymentFromLikeOrNot(source);
                    return true;
                }
            });
        }

        if(!paid && position>0) {

            // The motivation overlay goes only on blurred pages, centred in the photo layout; the
            // cast requires the layout to give RelativeLayout params after addView.
            final View root = LayoutInflater.from(app).inflate(R.layout.section_like_or_not_payment_motivation, null, false);

            photoLayout.addView(root);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            root.setLayoutParams(params);

            // Replaces the forwarding click listener set by the base class, so itemClickListener
            // is not called on blurred pages.
            userPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackPaymentFromLikeOrNot(source);
                }
            });

        }

        return result;
    }

    public void trackPaymentFromLikeOrNot(String source){
        // The payment is started first, then the tracking label is set.
        app.getPaymentManager().startPayment(PaymentZone.LIKE_OR_NOT,source);
        app.getPaymentManager().setTrackingLabel(GATracking.Label.PAYMENT_FROM_LIKE_OR_NOT);
    }
}
