/*
 * Sets up the app, settings and DialogManager before the base class inflates the layout, then
 * finds and updates the side menu. It keeps event bus registration and dialog checks running only
 * between onStart and onStop. It forwards activity results to the photo upload manager.
 */
package com.galbeto.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galbeto.multisite.ui.DialogManager;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.Settings;
import com.galbeto.sdk.ui.widget.SideMenu;

/**
 * The signed-in user's screen: the side menu beside the content area.
 */
public class MainActivity extends BaseActivity {
    protected DatingApplication app;
    protected Settings settings;
    protected SideMenu sideMenu;
    private DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (DatingApplication) getApplication();
        settings = app.getSettings();
        dialogManager = new DialogManager(this);
        // The fields must be set before this call, because it inflates the layout; the side menu
        // can be looked up only after it.
        super.onCreate(savedInstanceState);
        sideMenu = (SideMenu) findViewById(R.id.side_menu);
        sideMenu.update();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered while started, so the subclass's onEvent methods run only while it shows.
        app.getEventBus().register(this);
        dialogManager.startChecks();
    }

    @Override
    protected void onStop() {
        // Stops in the reverse order of onStart.
        dialogManager.stopChecks();
        app.getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, which first passes the result on to fragments.
        app.getPhotoUploadManager().onActivityResult(requestCode, resultCode, data);
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
