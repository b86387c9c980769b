/*
 * Logs out by posting a LogoutEvent and then opening the sign-in activity.
 */
package com.galbeto.multisite.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.galbeto.multisite.ui.activity.AuthActivity;
import com.galbeto.sdk.event.LogoutEvent;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Sticky, so the start screen finds it when it starts: it clears the session there.
        fragment.getApp().getEventBus().postSticky(new LogoutEvent());
        // Together the two flags start a fresh task and clear the old one, so back cannot return
        // to the signed-in screens.
        fragment.startActivity(new Intent(fragment.getActivity(), AuthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
