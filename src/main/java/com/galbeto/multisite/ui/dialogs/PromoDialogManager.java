/*
 * Pending state lives in the current user's promo key list. show removes the key, stores the
 * changed user in the session and tells the server, then queues the reason and tries to show it at
 * once. If no screen can take the dialog yet, a later call to showQueued shows it.
 */
package com.galbeto.multisite.ui.dialogs;

import android.support.v4.app.FragmentActivity;

import com.galbeto.multisite.DatingApplicationMS;

import tn.multisite.api.actions.PromoShownMsAction;
import tn.network.core.models.data.profile.Profile;

/**
 * Promo dialogs: which are pending comes from the current user's info from the server; a shown
 * one is cleared, there too. A dialog asked for while no screen can show it waits in the queue.
 */
public class PromoDialogManager {
    public static final String TAG = "promo";

    final DatingApplicationMS app;
    /**
     * Null means nothing waits. A second show before the first dialog appears replaces the waiting
     * reason.
     */
    private PromoDialogReason queued;

    public PromoDialogManager(DatingApplicationMS app) {
        this.app = app;
    }

    private boolean isPending(PromoDialogReason reason) {
        final Profile user = app.getUserManager().getCurrentUser();
        return user != null && user.getPromos().contains(reason.getKey());
    }

    public boolean isPendingOnLogin() {
        return isPending(PromoDialogReason.LOGIN);
    }

    public boolean isPendingAfterPayment() {
        return isPending(PromoDialogReason.AFTER_PAYMENT);
    }

    public boolean hasPendingDialog() {
        return queued != null;
    }

    public void show(PromoDialogReason reason) {
        final Profile user = app.getUserManager().getCurrentUser();
        // Only a key that was present is cleared, so a repeated show sends no second message; the
        // reason is queued either way.
        if (user != null && user.getPromos().remove(reason.getKey())) {
            app.getSessionManager().setUser(user);
            app.getNetworkManager().send(new PromoShownMsAction(reason.getKey()));
        }
        queued = reason;
        showQueued();
    }

    /**
     * Shows the queued dialog if a screen is there to show it.
     */
    public void showQueued() {
        final FragmentActivity activity = app.getNavigator().getCurrentActivity();
        // After the state is saved, a fragment transaction would throw, so the reason stays queued
        // for a later call.
        if (queued == null || activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        final DiscountDialog dialog = new DiscountDialog();
        dialog.listener = new PromoDiscountListener(this);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        // Cleared only once show has returned, so a failing show leaves the reason queued.
        queued = null;
    }
}
