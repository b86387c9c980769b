/*
 * Robolectric test of the promo code dialog. It checks the error line and focus when the dialog
 * opens, the error after an empty code and after an unknown code, and that a known code calls the
 * listener once and dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import com.galbeto.multisite.*;
import com.galbeto.multisite.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbeto.multisite.TestEnv.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeDialogTest {

    @Test
    public void emptyOrUnknownCodeShowsTheErrorAndAValidOneIsApplied() throws Exception {
        final MainActivity activity = TestEnv.startMain("anna@example.com");
        final PromoCodeDialog dialog = new PromoCodeDialog();
        // An array is used as the counter because the lambda can only capture an effectively final
        // variable.
        final int[] applied = {0};
        dialog.setListener(() -> applied[0]++);
        TestEnv.show(activity, dialog);
        final View view = dialog.getView();
        final View error = view.findViewById(R.id.tv_error_promo);
        assertFalse(error.isShown());
        assertTrue(dialog.promoEdit.hasFocus());

        TestEnv.click(view, R.id.btn_apply);
        // An empty code shows the error right away, with no wait, so that check does not go
        // through the network.
        assertTrue(error.isShown());

        ((EditText) view.findViewById(R.id.etPromoCode)).setText("NOPE");
        TestEnv.click(view, R.id.btn_apply);
        // An unknown code is checked asynchronously, so the test waits for the error instead of
        // asserting it at once.
        waitFor(error::isShown);

        ((EditText) view.findViewById(R.id.etPromoCode)).setText("WELCOME10");
        TestEnv.click(view, R.id.btn_apply);
        // A valid code applies once, and the dialog is no longer added.
        waitFor(() -> applied[0] == 1);
        assertFalse(dialog.isAdded());
        assertEquals(1, applied[0]);
    }
}
