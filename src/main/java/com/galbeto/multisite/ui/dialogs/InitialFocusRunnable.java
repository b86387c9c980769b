/*
 * Runs on behalf of the promo code dialog and uses its code field directly.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InitialFocusRunnable implements Runnable {
    final PromoCodeDialog dialog;

    InitialFocusRunnable(PromoCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The code field takes the focus and the keyboard, ready for typing.
        if (dialog.promoEdit.requestFocus() && dialog.getActivity() != null) {
            final InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(dialog.promoEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
