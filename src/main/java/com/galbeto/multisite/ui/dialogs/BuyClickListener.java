/*
 * Buy-button handler for GroupChatBannerDialog. It calls onBuyClicked, which starts the payment
 * and dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class BuyClickListener implements View.OnClickListener{
    final GroupChatBannerDialog dialog;

    BuyClickListener(GroupChatBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBuyClicked();
    }
}
