/*
 * Discount offer dialog with a get button and a close button. Each button reports to the
 * DiscountListener and dismisses the dialog. The buttons are wired in onActivityCreated, when
 * getView already returns the inflated layout.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.R;

public class DiscountDialog extends DialogFragment {
    /**
     * Package-visible and set from outside this class. The click handlers call it without a null
     * check, so it must be assigned before the dialog can be clicked.
     */
    DiscountListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_discount, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupButtons();
    }

    private void setupButtons() {
        // Both handlers keep a reference to this fragment, so they reach the listener field at
        // click time rather than copying it now.
        getView().findViewById(R.id.btn_get_discount).setOnClickListener(new GetDiscountClickListener(this));
        getView().findViewById(R.id.btn_close).setOnClickListener(new CloseDiscountClickListener(this));
    }
}
