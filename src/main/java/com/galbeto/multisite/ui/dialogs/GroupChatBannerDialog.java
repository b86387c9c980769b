/*
 * Banner that offers a group chat purchase. It shows HTML-formatted text, a skip button and a bold
 * buy button. Skip only dismisses. Buy asks the payment manager to start a group chat payment,
 * sets the matching tracking label, and dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;

public class GroupChatBannerDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyle();
    }

    private void applyStyle() {
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_group_chat_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupButtons(view);

    }

    private void setupButtons(View view) {
        // The string resource is parsed as HTML, so markup inside it renders as styled text rather
        // than literal tags.
        TextView bigText = (TextView) view.findViewById(R.id.dialog_message);
        bigText.setText(getBannerText());

        Button skipButton = (Button) view.findViewById(R.id.dialog_negative_button);
        // The skip button is made visible explicitly. The buy button keeps the visibility the
        // layout gives it.
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setText(R.string.group_chat_banner_skip);
        skipButton.setOnClickListener(new SkipClickListener(this));

        Button actionButton = (Button) view.findViewById(R.id.dialog_positive_button);
        actionButton.setText(R.string.groupchat_banner_buy);
        // Keeps the button's current typeface family and only adds bold.
        actionButton.setTypeface(actionButton.getTypeface(), Typeface.BOLD);
        actionButton.setOnClickListener(new BuyClickListener(this));
    }

    /**
     * Reached through BuyClickListener while the fragment is attached, so getActivity returns the
     * host activity here.
     */
    final void onBuyClicked() {
        DatingApplication app = (DatingApplication) getActivity().getApplication();
        app.getPaymentManager().startPayment(PaymentZone.GROUP_CHAT);
        app.getPaymentManager().setTrackingLabel(GATracking.Label.PAYMENT_GROUP_CHAT);
        dismiss();
    }

    private Spanned getBannerText() {
        return Html.fromHtml(getString(R.string.groupchat_banner_text_top));
    }
}
