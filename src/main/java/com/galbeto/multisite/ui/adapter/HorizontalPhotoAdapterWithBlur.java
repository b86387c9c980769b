/*
 * Adapts a profile's photo strip to the viewer's access. If the current user is paid or has full
 * access to the profile, photos show normally through the superclass. Otherwise the first photo
 * shows with a payment layer and the rest are blurred with a pay button. setProfile computes the
 * access flag before handing the profile to the superclass. On the restricted path, views are
 * inflated and sized here and tagged with the bound photo URL, so a blurred image is not loaded
 * again for the same URL.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;
import com.galbeto.sdk.ui.widget.hphotolist.HorizontalPhotoAdapter;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

public class HorizontalPhotoAdapterWithBlur extends HorizontalPhotoAdapter {

    /**
     * Application context, used for access checks, the image loader and display metrics.
     */
    final DatingApplication app;

    public HorizontalPhotoAdapterWithBlur(Context context){
        super(context);
        app = (DatingApplication)context.getApplicationContext();
    }

    private boolean paidOrVisible;
    /**
     * Type 0 is used for every position when paidOrVisible; otherwise position 0 is type 1 and the
     * rest type 2. photoTypeFree is the same value as photoTypeFirst.
     */
    private final int photoTypePaid = 0;
    private final int photoTypeFirst = 1;
    private final int photoTypeBlurred = 2;
    private final int photoTypeFree = photoTypeFirst;
    private final int photoTypeCount = 3;
    Profile profile;

    @Override
    public void setProfile(Profile profile) {

        this.profile = profile;

        // Both checks run before super.setProfile, so the flag is current by the time the
        // superclass receives the profile.
        boolean paid = app.getProfileManager().getCurrentUser().isPaid();
        boolean visible = app.getProfileManager().hasFullAccess(profile);

        paidOrVisible = paid || visible;

        super.setProfile(profile);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2 give types 1, 2, 2 for a restricted viewer and 0, 0, 0
        // otherwise.
        return paidOrVisible ? photoTypePaid : position == 0 ? photoTypeFirst : photoTypeBlurred;
    }

    @Override
    public int getViewTypeCount() {
        // One view type when every item comes from the superclass; otherwise three, covering the
        // values 0 to 2.
        return paidOrVisible ? 1 : photoTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The paid path is fully delegated. On the free path a view is inflated only when none is
        // recycled, and every view is bound to its position.
        if (paidOrVisible) {
            convertView = super.getView(position, convertView, parent);
        }else{
            int type = getItemViewType(position);
            if(convertView == null) {
                // Position 0 gets the payment-layer layout; every other position gets the blurred
                // layout.
                convertView = inflateItemView(type == photoTypeFree ? R.layout.item_user_profile_photo_with_payment_layer
                        : R.layout.item_user_profile_photo_with_blurred_payment_layer,parent);
                // Set at inflation only, so a recycled blurred view keeps its pay listener.
                convertView.findViewById(R.id.photo_item_root).setOnClickListener(photoClickListener);
            }
            final UserBasePhotoLayout photoLayout = (UserBasePhotoLayout) convertView.findViewById(R.id.photo_section);
            final View photoRoot = convertView.findViewById(R.id.photo_item_root);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                // The transition name is the position as text, set only on Lollipop and later,
                // where setTransitionName exists.
                photoLayout.getImageView().setTransitionName(String.valueOf(position));
            }
            final Photo photo = getPhoto(position);
            final String photoUrl = photo.getFullSizeUrl();
            // The first photo is loaded full size without blur on every bind.
            if(type == photoTypeFree) {
                app.getImageLoader().displayPhoto(photoLayout.getImageView(), photoUrl,profile.getGender());
            }else if(!photoUrl.equals(convertView.getTag())){

                // Runs only when the view's tag differs from this URL, so a recycled view already
                // showing this photo skips both the listener setup and the blurred reload.
                convertView.findViewById(R.id.btnPay).setOnClickListener(payClickListener);
                photoRoot.setOnClickListener(payClickListener);

                // Square size of a third of the screen width. The integer division happens before
                // Math.round, so 1080 and 1081 pixels both give 360.
                int imageW = Math.round(app.getResources().getDisplayMetrics().widthPixels/3);

                app.getImageLoader().displayPhoto(photoLayout.getImageView(), photoUrl,profile.getGender(), new BlurTransformation(app),imageW,imageW);
            }
            // The tag is set after binding for both types, so the check above compares against the
            // URL last bound to this view.
            convertView.setTag(photoUrl);
        }
        return convertView;
    }

    private View inflateItemView(int layoutId, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view layout params without
        // attaching it.
        View view = inflater.inflate(layoutId, parent, false);
        applyItemSize(view);
        return view;
    }

    private void applyItemSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // itemWidth and ratio are inherited. Height is the width times the ratio, truncated: 300 ×
        // 1.5 gives 450.
        params.width = itemWidth;
        params.height = (int) (params.width * ratio);
    }

    /**
     * Both listeners are created once per adapter, shared by all items and given this adapter.
     */
    private View.OnClickListener payClickListener = new PaymentClickListener(this);

    private View.OnClickListener photoClickListener = new PhotoClickListener(this);

}
