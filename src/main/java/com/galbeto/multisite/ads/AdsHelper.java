/*
 * Reads ad placement rules from resources on every call, with nothing cached, and builds the app's
 * house ad from string and drawable resources.
 */
package com.galbeto.multisite.ads;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.galbeto.multisite.R;

import java.util.Arrays;

/**
 * Where ads go in lists, from resources: the first ad's row (1-based), the rows between ads, and
 * the placements that show ads at all.
 */
public class AdsHelper {
    private final Context context;

    public AdsHelper(Context context) {
        this.context = context;
    }

    public int getFirstAdPosition() {
        return context.getResources().getInteger(R.integer.ads_first_position);
    }

    public int getAdInterval() {
        return context.getResources().getInteger(R.integer.ads_interval);
    }

    public boolean isAdsEnabled(String placement) {
        // This is an exact, case-sensitive match against the ads_placements string array, so a
        // placement missing from that list gets no ads.
        return Arrays.asList(context.getResources().getStringArray(R.array.ads_placements)).contains(placement);
    }

    /**
     * The app's own house ad, shown through the ad service's native ad.
     */
    public NativeAd createAd() {
        // Title, social context, body and call to action come from app strings in that order, and
        // the icon comes from ic_ad_icon.
        return new NativeAd(context.getString(R.string.ad_title), context.getString(R.string.ad_social_context),
                context.getString(R.string.ad_body), context.getString(R.string.ad_call_to_action),
                new NativeAd.Image(R.drawable.ic_ad_icon));
    }
}
