/*
 * Shows the main screen's dialogs through the activity's support fragment manager, each under a
 * fixed tag so isDialogShown can find it. The promo checks form a loop on the main thread.
 * startChecks posts DialogCheckTask after firstCheckDelay, the task shows queued promos and posts
 * itself again, and stopChecks removes whatever is pending.
 */
package com.galbeto.multisite.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.dialogs.AlertDialogFragment;
import com.galbeto.multisite.ui.dialogs.AlertDialogListener;
import com.galbeto.multisite.ui.dialogs.ButtonType;
import com.galbeto.multisite.ui.dialogs.UploadPhotoDialog;

/**
 * The main screen's dialogs; while the screen is started it checks, after a first delay and then
 * at each interval, whether a promo dialog is due.
 */
public class DialogManager {
    public static final String TAG_ALERT = "alert";
    public static final String TAG_UPLOAD_PHOTO = "upload_photo";
    public static final String TAG_PROFILE_COMPLETION = "profile_completion";

    final FragmentActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final DialogCheckTask checkTask = new DialogCheckTask(this);
    /**
     * Both delays are in milliseconds and are 0 until set, so set them before startChecks. An
     * interval of 0 re-runs the check on every pass of the main loop.
     */
    private long firstCheckDelay;
    long checkInterval;

    public DialogManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setFirstCheckDelay(long firstCheckDelay) {
        this.firstCheckDelay = firstCheckDelay;
    }

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void startChecks() {
        // Calling this twice without stopChecks starts two loops. One stopChecks still ends both,
        // since removeCallbacks drops every pending post of checkTask.
        handler.postDelayed(checkTask, firstCheckDelay);
    }

    public void stopChecks() {
        handler.removeCallbacks(checkTask);
    }

    void checkDueDialogs() {
        getApp().getPromoDialogManager().showQueued();
    }

    DatingApplicationMS getApp() {
        return (DatingApplicationMS) activity.getApplication();
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void showAlert(String title, AlertDialogListener listener, String message) {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setListener(listener);
        dialog.enableButtons(ButtonType.POSITIVE);
        dialog.show(fm(), TAG_ALERT);
    }

    public boolean isDialogShown(String tag) {
        // A dialog just shown may not be found yet, because show commits its transaction later.
        return fm().findFragmentByTag(tag) != null;
    }

    public void showPhotoUploadDialog() {
        new UploadPhotoDialog().show(fm(), TAG_UPLOAD_PHOTO);
        // The flag is stored as soon as the dialog is shown, whatever the user then does with it.
        getApp().getSettings().setPhotoUploadDialogShown(true);
    }

    /**
     * Its positive button opens the own profile, where the description is filled in.
     */
    public void showProfileCompletionDialog() {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle(activity.getString(R.string.profile_completion_title));
        dialog.setMessage(activity.getString(R.string.profile_completion_message));
        dialog.setPositiveText(activity.getString(R.string.profile_completion_open));
        // Only the positive button is renamed; the negative one keeps the text AlertDialogFragment
        // gives it.
        dialog.enableButtons(ButtonType.NEGATIVE, ButtonType.POSITIVE);
        dialog.setListener(new ProfileCompletionListener(this));
        dialog.show(fm(), TAG_PROFILE_COMPLETION);
    }
}
