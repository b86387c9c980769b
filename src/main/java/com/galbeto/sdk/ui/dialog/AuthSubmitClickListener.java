/*
 * Forwards a submit button click to its AuthDialog's package-private submit.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

class AuthSubmitClickListener implements View.OnClickListener {
    final AuthDialog dialog;

    AuthSubmitClickListener(AuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submit();
    }
}
