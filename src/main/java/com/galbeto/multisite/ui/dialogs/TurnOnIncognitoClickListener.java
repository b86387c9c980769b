/*
 * Turn-on handler for IncognitoDialog. When isIncognitoUnavailable is true, meaning the feature is
 * not available to buy for the current profile, it enables incognito directly through the settings
 * manager. Otherwise it starts a payment for the incognito feature from the incognito settings
 * zone. In both cases it then dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

import com.galbeto.multisite.payment.managers.MultisitePaymentManager;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.Feature;

class TurnOnIncognitoClickListener implements View.OnClickListener{
    final IncognitoDialog dialog;

    TurnOnIncognitoClickListener(IncognitoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isIncognitoUnavailable()) dialog.app.getSettingsManager().enableIncognito();
        else
            ((MultisitePaymentManager) dialog.app.getPaymentManager()).startFeaturePayment(Feature.INCOGNITO, PaymentZone.INCOGNITO_SETTINGS);
        dialog.dismiss();
    }
}
