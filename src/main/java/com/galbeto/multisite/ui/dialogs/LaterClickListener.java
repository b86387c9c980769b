/*
 * Later-button handler for IncognitoDialog. It only dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class LaterClickListener implements View.OnClickListener{
    final IncognitoDialog dialog;

    LaterClickListener(IncognitoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
