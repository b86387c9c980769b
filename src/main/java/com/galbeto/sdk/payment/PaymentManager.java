/*
 * Packs the zone and an optional source string into a Bundle under ARG_ZONE and ARG_SOURCE, then
 * hands it to the navigator's membership screen. Subclasses may override openPaymentScreen to show
 * it another way. The tracking label is separate state that callers set and read.
 */
package com.galbeto.sdk.payment;

import android.os.Bundle;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;

/**
 * Opens the membership screen for a payment and remembers why it was opened.
 */
public class PaymentManager {
    public static final String ARG_ZONE = "payment_zone";
    public static final String ARG_SOURCE = "payment_source";

    protected final DatingApplication app;
    protected GATracking.Label trackingLabel;

    public PaymentManager(DatingApplication app) {
        this.app = app;
    }

    public void startPayment(PaymentZone zone) {
        startPayment(zone, null);
    }

    public void startPayment(PaymentZone zone, String source) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_ZONE, zone);
        // The one-argument overload passes null, so the screen reads a null source.
        args.putString(ARG_SOURCE, source);
        openPaymentScreen(args);
    }

    protected void openPaymentScreen(Bundle args) {
        // Navigator drops the request when no activity is tracked.
        app.getNavigator().showMembership(args);
    }

    /**
     * Kept until a purchase is asked for, which is tracked under it.
     */
    public void setTrackingLabel(GATracking.Label label) {
        trackingLabel = label;
    }

    public GATracking.Label getTrackingLabel() {
        return trackingLabel;
    }
}
