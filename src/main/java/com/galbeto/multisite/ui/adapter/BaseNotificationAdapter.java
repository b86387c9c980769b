/*
 * Every row is inflated from the same text layout, whatever its type. Subclasses mix in ads by
 * overriding isAdPosition, which picks the ad rows, and toDataPosition, which maps a row to its
 * index in notifications. By default there are no ads and both positions are equal. sectionIndices
 * holds data indices, so the bolding follows the notification, not its row.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ads.AdsHelper;
import com.galbeto.sdk.model.NotificationData;

import java.util.List;

/**
 * Notification rows, with ad rows where the subclass puts them; a section's first row is bold.
 */
public class BaseNotificationAdapter extends RecyclerView.Adapter<TextRowHolder> {
    public static final String PLACEMENT = "notifications";
    protected static final int TYPE_NOTIFICATION = 0;
    protected static final int TYPE_AD = 1;

    protected final AdsHelper adsHelper;
    protected String adsPlacement = PLACEMENT;
    protected final List<NotificationData> notifications;
    private final List<Integer> sectionIndices;
    private final LayoutInflater inflater;

    public BaseNotificationAdapter(Context context, List<NotificationData> notifications, List<Integer> sectionIndices) {
        this.adsHelper = new AdsHelper(context);
        this.notifications = notifications;
        this.sectionIndices = sectionIndices;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Counts notifications only, so ad rows a subclass adds fit within this count unless the
        // subclass overrides it too.
        return notifications.size();
    }

    protected boolean isAdPosition(int position) {
        return false;
    }

    protected int toDataPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : TYPE_NOTIFICATION;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        final TextView text = (TextView) holder.itemView;
        // Both branches set the typeface because holders are recycled: a row once bound as an ad
        // would otherwise stay italic when reused for a notification.
        if (getItemViewType(position) == TYPE_AD) {
            // The helper is asked for an ad on every bind; none is kept per row.
            final NativeAd ad = adsHelper.createAd();
            text.setText(ad.getAdTitle() + " - " + ad.getAdCallToAction());
            text.setTypeface(null, Typeface.ITALIC);
        } else {
            // Ad rows are skipped by this mapping. For example, with an ad at row 2, a subclass
            // maps row 3 to data index 2, and that index is what sectionIndices is checked
            // against.
            final int dataPosition = toDataPosition(position);
            text.setText(notifications.get(dataPosition).getText());
            text.setTypeface(null, sectionIndices.contains(dataPosition) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
