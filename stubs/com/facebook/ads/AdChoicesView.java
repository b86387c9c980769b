/*
 * Stand-in for the Facebook Audience Network AdChoices badge (an ad service, not rebuilt): a small
 * "AdChoices" label for the ad it is made for.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Only a plain text label; the real AdChoices badge opens the AdChoices page when tapped.
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
