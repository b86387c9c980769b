/*
 * Skip-button handler for GroupChatBannerDialog. It only dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class SkipClickListener implements View.OnClickListener{
    final GroupChatBannerDialog dialog;

    SkipClickListener(GroupChatBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
