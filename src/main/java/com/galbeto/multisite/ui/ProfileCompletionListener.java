/*
 * Answers the positive button of an alert dialog by opening the user's own profile, through the
 * navigator reached via the dialog manager; the other buttons keep the adapter's defaults.
 */
package com.galbeto.multisite.ui;

import com.galbeto.multisite.ui.dialogs.AlertDialogListenerAdapter;

class ProfileCompletionListener extends AlertDialogListenerAdapter {
    final DialogManager manager;

    ProfileCompletionListener(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPositive() {
        manager.getApp().getNavigator().showOwnProfile(false);
    }
}
