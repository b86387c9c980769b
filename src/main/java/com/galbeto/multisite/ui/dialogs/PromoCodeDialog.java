/*
 * Dialog for entering a promo code and checking it with the server. The apply button runs
 * submitPromo, which rejects empty input locally and otherwise asks the server manager to check
 * the code. onMsServerAction handles the result of that check. A true result clears the error
 * look, notifies the PromoCodeListener and dismisses. A successful action with a missing response
 * or a false result shows the error look instead.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;

import tn.multisite.api.actions.CheckPromoAction;

public class PromoCodeDialog extends DialogFragment{
    EditText promoEdit;
    private View errorView;
    DatingApplicationMS app;
    /**
     * Called without a null check when a code is accepted, so it must be set before a code can be
     * submitted.
     */
    private PromoCodeListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promo_code, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getActivity returns the host here.
        app = (DatingApplicationMS) getActivity().getApplication();
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView already returns the inflated layout at this point, which the view lookups need.
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration with the server manager is tied to onStart and onStop, so this fragment is
        // registered only while it is started.
        app.getServerManager().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        app.getServerManager().unregister(this);
    }

    private void setupViews() {
        promoEdit = (EditText) getView().findViewById(R.id.etPromoCode);
        errorView = getView().findViewById(R.id.tv_error_promo);
        // Starts every showing in the normal, non-error look.
        resetErrorState();

        getView().findViewById(R.id.btn_apply).setOnClickListener(new ApplyPromoClickListener(this));
        getView().findViewById(R.id.btn_close).setOnClickListener(new PromoCloseClickListener(this));
        // Posted to the view's queue, so it runs on the UI thread after this lifecycle step
        // returns.
        getView().post(new InitialFocusRunnable(this));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void onMsServerAction(CheckPromoAction action) {
        // A failed action changes nothing on screen. Only a successful one decides between the
        // accepted and error states.
        if (action.isSuccess()) {
            if ((action.getResponse() != null) && action.getResponse().getData().getResult()) {
            resetErrorState();
                listener.onPromoCodeApplied();
                dismiss();
            } else showErrorState();
        }
    }

    final void submitPromo() {
        String promo = String.valueOf(promoEdit.getText());
        // Only a zero-length entry is rejected locally. For example, "" shows the error with no
        // request, while " " is sent to the server.
        if (!TextUtils.isEmpty(promo)) {
            resetErrorState();
            app.getServerManager().checkPromoCode(promo);
            hideKeyboard();
        } else {
            showErrorState();
        }
    }

    /**
     * Uses promoEdit and errorView, which setupViews looks up before its first call here.
     */
    private void resetErrorState() {
        promoEdit.setBackgroundResource(R.drawable.bg_promo_normal);
        errorView.setVisibility(View.GONE);
    }

    private void showErrorState() {
        promoEdit.setBackgroundResource(R.drawable.bg_promo_error);
        errorView.setVisibility(View.VISIBLE);
    }

    public void setListener(PromoCodeListener listener) {
        this.listener = listener;
    }
}
