/*
 * Callbacks for AlertDialogFragment's buttons, each called after the dialog dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

public interface AlertDialogListener {
    void onNegative();

    void onPositive();

    void onNeutral();
}
