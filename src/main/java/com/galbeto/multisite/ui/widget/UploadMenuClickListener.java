/*
 * One listener serves all three menu items, told apart by view id. The main button toggles the
 * menu. Any other item closes it and asks the upload manager for a photo, from the camera only for
 * the camera item.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;

class UploadMenuClickListener implements View.OnClickListener {
    final UploadPhotoMenu menu;

    UploadMenuClickListener(UploadPhotoMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_menu_button) {
            menu.toggle();
            return;
        }
        menu.close();
        ((DatingApplication) v.getContext().getApplicationContext()).getPhotoUploadManager()
                .pickPhoto(v.getId() == R.id.upload_menu_camera);
    }
}
