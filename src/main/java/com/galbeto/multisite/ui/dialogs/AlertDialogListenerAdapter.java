/*
 * An AlertDialogListener with empty bodies, so a subclass overrides only the callbacks it needs.
 */
package com.galbeto.multisite.ui.dialogs;

public class AlertDialogListenerAdapter implements AlertDialogListener{
    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onPositive() {
    }
}
