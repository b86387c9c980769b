/*
 * Shows a grid of users who liked the current user. Each row looks up the full profile through the
 * UserManager and shows empty text and a null-URL image until the profile is loaded. After that it
 * shows the preview photo and "login, age". Photos are blurred unless the current user is paid,
 * which is checked on every bind. Views are recycled through a WhoLikedMeViewHolder stored as the
 * view tag.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.sdk.transformations.BlurTransformation;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import java.util.List;

import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Profile;

public class WhoLikedMeAdapter extends BaseAdapter {

    /**
     * Held by reference; count and items read it directly, so changes appear after the next
     * notifyDataSetChanged.
     */
    private List<WhoLikedMeUser> likes;
    private DatingApplicationMS app;
    private LayoutInflater inflater;
    private final UserManager userManager;

    public WhoLikedMeAdapter(final Context context, final List<WhoLikedMeUser> likes) {
        this.app = (DatingApplicationMS) context.getApplicationContext();
        this.userManager = app.getUserManager();
        this.inflater = LayoutInflater.from(context);
        this.likes = likes;
    }

    @Override
    public int getCount() {
        return likes.size();
    }

    @Override
    public Object getItem(final int position) {
        return likes.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        WhoLikedMeViewHolder holder = null;

        // Inflates once and caches the child lookups in the holder; a recycled view reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new WhoLikedMeViewHolder(this);
            convertView = inflater.inflate(R.layout.grid_item_who_liked_me, parent, false);
            holder.photo = (UserBasePhotoLayout) convertView.findViewById(R.id.photo);
            holder.basics = (TextView) convertView.findViewById(R.id.user_basics);
            convertView.setTag(holder);
        } else {
            holder = (WhoLikedMeViewHolder) convertView.getTag();
        }
        // The profile is looked up on every bind. Until it is loaded the text is cleared and the
        // photo shows the placeholder.
        final String userId = likes.get(position).getId();
        final Profile profile = userManager.getProfile(userId);
        if (!userManager.isProfileLoaded(profile)) {
            if (holder.basics != null) {
                holder.basics.setText("");
            }
            // profile is dereferenced here, so getProfile must return a non-null profile even
            // before it is loaded.
            app.getImageLoader().displayImage(holder.photo.getImageView(), null, profile.getGender(), null, 0, 0);
        } else {
            bindView(holder, profile);
        }
        return convertView;
    }

    private void bindView(final WhoLikedMeViewHolder holder, final Profile profile) {

        // The preview URL is null when the profile has no primary photo.
        String urlPrev = profile.getPrimaryPhoto() == null ? null : profile.getPrimaryPhoto().getPreviewUrl();
        int w = app.getDimensions().getPhotoSize();

        BlurTransformation blur = null;
        // Blur only for a viewer who is not paid; a null transformation loads the photo as it is,
        // square at the app's photo size.
        if(!isPaidUser()) {
            blur = new BlurTransformation(app);
        }

        app.getImageLoader().displayImage(holder.photo.getImageView(), urlPrev,profile.getGender(),blur,w,w);

        bindName(holder, profile);
    }

    private boolean isPaidUser() {
        return app.getUserManager().getCurrentUser().isPaid();
    }

    private void bindName(final WhoLikedMeViewHolder holder, final Profile profile) {
        if (holder.basics != null) {
            // For example, login "user1" and age 29 give "user1, 29".
            holder.basics.setText(profile.getLogin() + ", " + profile.getAge());
        }
    }

}
