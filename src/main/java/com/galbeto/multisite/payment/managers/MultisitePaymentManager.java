/*
 * Opens the payment screen for a single feature with its zone, and carries out plan purchases. A
 * purchase is tracked first, then asked of BillingStandIn by the plan's name. Only when that
 * returns true does the current user become paid.
 */
package com.galbeto.multisite.payment.managers;

import android.os.Bundle;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.payment.model.MembershipFeature;
import com.galbeto.multisite.payment.model.PaymentUpdatedEvent;
import com.galbeto.sdk.event.PaymentCompletedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.payment.PaymentManager;

import standin.billing.BillingStandIn;
import tn.multisite.api.actions.ConfirmPurchaseMsAction;
import tn.multisite.api.data.Feature;
import tn.network.core.models.data.profile.Profile;

/**
 * Payments of the multisite app: features bought one by one, and purchases through billing.
 */
public class MultisitePaymentManager extends PaymentManager {
    public static final String ARG_FEATURE = "payment_feature";

    public MultisitePaymentManager(DatingApplicationMS app) {
        super(app);
    }

    public void startFeaturePayment(Feature feature, PaymentZone zone) {
        final Bundle args = new Bundle();
        // The zone goes under the base class's ARG_ZONE key and the feature under ARG_FEATURE,
        // both as Serializable.
        args.putSerializable(ARG_ZONE, zone);
        args.putSerializable(ARG_FEATURE, feature);
        openPaymentScreen(args);
    }

    /**
     * Asks billing for the plan; only a confirmed purchase makes the current user paid, here and on
     * the server.
     */
    public void buy(MembershipFeature plan) {
        ((DatingApplicationMS) app).getTracker().trackEvent(GATracking.Category.PAYMENT, GATracking.Action.PURCHASE, trackingLabel);
        // The attempt is tracked above, before this call, so every attempt counts whether bought
        // or not. A false answer leaves everything unchanged.
        if (!BillingStandIn.purchase(plan.name())) {
            return;
        }
        // Expects a signed-in user. The paid flag is set and stored locally before any reply to
        // ConfirmPurchaseMsAction, and that reply is not awaited here.
        final Profile user = app.getUserManager().getCurrentUser();
        user.setPaid(true);
        ((DatingApplicationMS) app).getSessionManager().setUser(user);
        app.getNetworkManager().send(new ConfirmPurchaseMsAction(plan.name()));
        app.getEventBus().post(new PaymentCompletedEvent());
        app.getEventBus().post(new PaymentUpdatedEvent());
    }
}
