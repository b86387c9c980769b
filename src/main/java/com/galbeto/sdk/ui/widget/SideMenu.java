/*
 * Side menu that shows the signed-in user's login and whether they are paid or free. Taps on its
 * profile and membership rows go to one shared listener. The labels change only when update()
 * runs.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;

import tn.network.core.models.data.profile.Profile;

/**
 * The main screen's menu: who is signed in, whether they pay, and the screens to open.
 */
public class SideMenu extends LinearLayout {

    public SideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // One listener serves both rows and tells them apart by view id.
        final SideMenuClickListener listener = new SideMenuClickListener(this);
        findViewById(R.id.side_menu_profile).setOnClickListener(listener);
        findViewById(R.id.side_menu_membership).setOnClickListener(listener);
    }

    DatingApplication getApp() {
        return (DatingApplication) getContext().getApplicationContext();
    }

    public void update() {
        // With no signed-in user the name is blank and the status reads as free.
        final Profile user = getApp().getUserManager().getCurrentUser();
        ((TextView) findViewById(R.id.side_menu_name)).setText(user == null ? "" : user.getLogin());
        ((TextView) findViewById(R.id.side_menu_status)).setText(user != null && user.isPaid() ? R.string.member_paid : R.string.member_free);
    }
}
