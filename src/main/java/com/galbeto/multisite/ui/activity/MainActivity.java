/*
 * Extends the SDK main screen with this app's additions. These are startup dialogs on a fresh
 * logged-in launch, promo dialogs after payment or login, forwarding of lifecycle and activity
 * results to the social login helper, and forwarding of permission results to PermissionHelper.
 * Event-bus handlers cover photo uploads, payments and deferred actions. The inherited app is cast
 * to DatingApplicationMS wherever this app's managers are needed, and clicking the own profile
 * opens the description editor.
 */
package com.galbeto.multisite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.permission.PermissionHelper;
import com.galbeto.multisite.ui.OwnProfileClickHandler;
import com.galbeto.multisite.ui.dialogs.EditDescriptionDialog;
import com.galbeto.multisite.ui.dialogs.PromoDialogReason;
import com.galbeto.sdk.R;
import com.galbeto.sdk.event.DeferredActionEvent;
import com.galbeto.sdk.event.FacebookPhotoUploadedEvent;
import com.galbeto.sdk.event.FacebookUploadFinishedEvent;
import com.galbeto.sdk.event.PaymentCompletedEvent;

public class MainActivity extends com.galbeto.sdk.ui.activity.MainActivity implements OwnProfileClickHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Startup dialogs run only on a fresh creation with a logged-in user, not when the
        // activity is rebuilt from saved state, so they are not repeated after a configuration
        // change.
        if (savedInstanceState == null && app.getPreferences().isLoggedIn()) {
            showStartupDialogs();
        }

        // SECOND_IN_MILLIS * 0 is zero, so the first dialog check has no delay, and the interval
        // between checks is set to one minute.
        getDialogManager().setFirstCheckDelay(DateUtils.SECOND_IN_MILLIS * 0);
        getDialogManager().setCheckInterval(DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((DatingApplicationMS) getApplication()).getSessionTracker().onActivityResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The after-payment promo is shown on every start while the pending flag stays set; the
        // PaymentCompletedEvent handler checks the same flag.
        if (((DatingApplicationMS) app).getPromoDialogManager().isPendingAfterPayment()) {
            ((DatingApplicationMS) app).getPromoDialogManager().show(PromoDialogReason.AFTER_PAYMENT);
        }
        ((DatingApplicationMS) app).getSocialLoginHelper().onStart();
    }

    /**
     * The helper is stopped before super.onStop, the reverse of onStart, where it starts after
     * super.onStart.
     */
    @Override
    protected void onStop() {
        ((DatingApplicationMS) app).getSocialLoginHelper().onStop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass handles the result first, then PermissionHelper receives the same
        // arguments.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((DatingApplicationMS) app).getSocialLoginHelper().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the pending upload flag before the alert; the per-photo handler below shows the same
     * alert without touching the flag.
     */
    public void onEvent(final FacebookUploadFinishedEvent event) {
        app.getPreferences().setFacebookUploadPending(false);
        getDialogManager().showAlert(null, null, app.getString(R.string.facebook_upload_success));
    }

    public void onEvent(final FacebookPhotoUploadedEvent event) {
        getDialogManager().showAlert(null, null, app.getString(R.string.facebook_upload_success));
    }

    public void onEvent(final PaymentCompletedEvent e) {
        // The side menu is updated before the pending after-payment promo is checked.
        sideMenu.update();
        if (((DatingApplicationMS) app).getPromoDialogManager().isPendingAfterPayment()) {
            ((DatingApplicationMS) app).getPromoDialogManager().show(PromoDialogReason.AFTER_PAYMENT);
        }
    }

    public void onEvent(final DeferredActionEvent ev) {
        // The event only triggers a check; an action runs only when the manager holds one.
        if (((DatingApplicationMS) app).getDeferredActionManager().hasDeferredAction()) {
            ((DatingApplicationMS) app).getDeferredActionManager().runDeferredAction();
        }
    }

    private boolean hasPendingSetupDialog() {
        // Setup counts as pending while a promo dialog is queued or the "change_screenname" dialog
        // is on screen.
        return ((DatingApplicationMS) app).getPromoDialogManager().hasPendingDialog() ||
                getDialogManager().isDialogShown("change_screenname");
    }

    protected void showStartupDialogs() {
        // Because && binds before ||, this returns when the quiz is enabled in resources and not
        // yet passed, or when a setup dialog is pending; in either case no startup dialog is
        // shown.
        if (getResources().getBoolean(R.bool.show_quiz_enabled) && !settings.isQuizPassed() ||
                hasPendingSetupDialog()) {
            return;
        }

        // Marks the app as launched and clears first launch, once, on the first call that gets
        // past the checks above.
        if (settings.isFirstLaunch()) {
            settings.setLaunched(true);
            settings.setFirstLaunch(false);
        }
        boolean hasPhotos = app.getProfileManager().getCurrentUser().hasPhotos();
        // The photo reminder needs all five conditions: feature on, no photos, launch count above
        // 1, not shown before and not disabled. A launch count of 1 never shows it.
        if (app.getFeatures().isPhotoUploadReminderEnabled() && !hasPhotos && settings.getLaunchCount() > 1 &&
                !settings.isPhotoUploadDialogShown() && !settings.isPhotoUploadDialogDisabled()) {
            getDialogManager().showPhotoUploadDialog();
        }

        // Profile completion takes priority over the login promo; the photo dialog above is
        // independent and can appear alongside either.
        if (settings.isProfileIncomplete()) {
            getDialogManager().showProfileCompletionDialog();
        } else if (((DatingApplicationMS) app).getPromoDialogManager().isPendingOnLogin()) {
            ((DatingApplicationMS) app).getPromoDialogManager().show(PromoDialogReason.LOGIN);
        }
    }

    /**
     * The own profile's edit is its description.
     */
    @Override
    public void onOwnProfileClick() {
        new EditDescriptionDialog().show(getSupportFragmentManager(), "edit_description");
    }

}
