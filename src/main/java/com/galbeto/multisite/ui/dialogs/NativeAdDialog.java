/*
 * Dialog that displays an Audience Network native ad. onCreateView inflates the layout and caches
 * its views. onStart fills them from the ad, adds the AdChoices icon, registers the title,
 * call-to-action button and icon as clickable, and wires the cancel button. If the instance has no
 * ad, which happens when the framework recreates it with the no-argument constructor, onStart
 * dismisses it instead of binding.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdDialog extends DialogFragment {
    private ImageView adIcon;
    private TextView adTitle;
    private MediaView adMedia;
    private TextView adSocialContext;
    private TextView adBody;
    private Button ctaButton;
    private Button cancelButton;
    private LinearLayout choicesContainer;
    /**
     * Passed in by the caller and used only to build the AdChoices view.
     */
    private Context context;
    private NativeAd nativeAd;
    /**
     * The inflated root, kept so registerViewForInteraction can attach the ad to the whole layout.
     */
    private View view;

    /**
     * The framework recreates a shown dialog with this; the ad cannot be kept, so onStart closes it.
     */
    public NativeAdDialog() {
    }

    /**
     * The caller supplies the ad to display, plus a Context for the AdChoices view.
     */
    public NativeAdDialog(Context context, NativeAd ad) {
        this.context = context;
        this.nativeAd = ad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_audience_ad, container, false);
        adIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
        adTitle = (TextView) view.findViewById(R.id.native_ad_title);
        adMedia = (MediaView) view.findViewById(R.id.native_ad_media);
        adSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
        adBody = (TextView) view.findViewById(R.id.native_ad_body);
        ctaButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
        cancelButton = (Button) view.findViewById(R.id.cancel_action);
        choicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without an ad there is nothing to bind, so the dialog closes itself.
        if (nativeAd == null) {
            dismiss();
            return;
        }
        // Runs on every onStart, so returning to a started dialog binds the same ad again.
        bindAdData();
    }

    private void bindAdData() {
        // Setting the Text
        adTitle.setText(nativeAd.getAdTitle());
        // These text setters take whatever strings the ad object returns.
        adSocialContext.setText(nativeAd.getAdSocialContext());
        adBody.setText(nativeAd.getAdBody());
        ctaButton.setText(nativeAd.getAdCallToAction());
        // Downloading and setting the ad icon.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);

        // Download and setting the cover image.
        adMedia.setNativeAd(nativeAd);

        // Add the AdChoices icon, in place of the one an earlier onStart added
        choicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        choicesContainer.addView(adChoicesView);

        // Register the title, CTA button and icon to listen for clicks.
        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(adTitle);
        clickableViews.add(ctaButton);
        clickableViews.add(adIcon);


        // The whole root is registered for the ad, and only the listed title, button and icon act
        // as click targets.
        nativeAd.registerViewForInteraction(view, clickableViews);
        // register the close button listener
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }
}
