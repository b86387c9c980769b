/*
 * Mixes ad rows into the notification list when ads are enabled for its placement. getItemCount
 * adds the ads to the count, isAdPosition marks ad rows, and toDataPosition maps an adapter row
 * back to its notification index. With ads off, the superclass does all three.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.model.NotificationData;

import java.util.List;

public class NotificationAdapter extends BaseNotificationAdapter {

    /**
     * One less than the helper's first ad position, used as a zero-based row: a first position of
     * 3 gives row 2.
     */
    private final int adIndex = adsHelper.getFirstAdPosition() - 1;
    private final int interval = adsHelper.getAdInterval();

    public NotificationAdapter(final Context context, final List<NotificationData> notifications,
                               final List<Integer> sectionIndices) {
        super(context, notifications, sectionIndices);
    }

    @Override
    public int getItemCount() {

        int n = notifications.size();

        if (adsHelper.isAdsEnabled(adsPlacement)) {

            // Each ad after the first one follows interval - 1 notifications, e.g. n=20, adIndex=2,
            // interval=5: 1 + (18 / 4) = 5 ads, so 25 rows.
            int firstAdCount = n > adIndex ? 1 : 0;
            int adCount = (n - adIndex) / (interval - 1) + firstAdCount;

            n += adCount;

        } else {
            n = super.getItemCount();
        }

        return n;
    }

    @Override
    protected boolean isAdPosition(final int position) {
        // With adIndex 2 and interval 5, rows 2, 7 and 12 are ads.
        return adsHelper.isAdsEnabled(adsPlacement) && (position == adIndex || ((position - adIndex) % interval) == 0);
    }

    @Override
    protected int toDataPosition(final int adapterPosition) {
        if (adsHelper.isAdsEnabled(adsPlacement)) {
            int firstAdCount = adapterPosition > adIndex ? 1 : 0;

            // With adIndex 2 and interval 5, row 8 has (6 / 5) + 1 = 2 ads before it, so it maps
            // to data index 6.
            int adCount = (adapterPosition - adIndex) / interval + firstAdCount;

            return adapterPosition - adCount;
        }
        return super.toDataPosition(adapterPosition);
    }
}
