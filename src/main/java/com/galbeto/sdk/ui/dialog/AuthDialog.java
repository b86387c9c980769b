/*
 * Dialog fragment for sign-in or sign-up, chosen once by the registration argument. The title and
 * the visibility of the screen-name field and gender group follow that mode. The submit button
 * calls submit, which checks the fields and sends a LoginAction or a RegistrationAction through
 * the network manager. Answers reach onMsServerAction only while the dialog is registered, between
 * onStart and onStop. On success the session starts, the dialog closes and the main screen opens.
 * On failure the error line shows the server's message or a network error.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.R;

import tn.multisite.api.actions.LoginAction;
import tn.multisite.api.actions.RegistrationAction;
import tn.multisite.api.data.SessionData;
import tn.network.core.api.ServerAction;
import tn.network.core.models.data.profile.Gender;

/**
 * The sign-in form: login (email, password) or registration (also screen name and gender).
 */
public class AuthDialog extends DialogFragment {
    public static final String TAG = "auth_dialog";
    private static final String ARG_REGISTRATION = "registration";

    /**
     * Cast in onCreate, so the dialog needs an application of type DatingApplicationMS.
     */
    private DatingApplicationMS app;
    private boolean registration;
    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText loginEdit;
    private RadioGroup genderGroup;
    private TextView errorView;

    public static AuthDialog newInstance(boolean registration) {
        final AuthDialog dialog = new AuthDialog();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_REGISTRATION, registration);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (DatingApplicationMS) getActivity().getApplication();
        // The arguments come from newInstance, so the dialog must be built through it.
        registration = getArguments().getBoolean(ARG_REGISTRATION);
        setStyle(STYLE_NO_TITLE, R.style.DialogNoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_auth, container, false);
        ((TextView) view.findViewById(R.id.auth_title)).setText(registration ? R.string.sign_up : R.string.log_in);
        emailEdit = (EditText) view.findViewById(R.id.auth_email);
        passwordEdit = (EditText) view.findViewById(R.id.auth_password);
        loginEdit = (EditText) view.findViewById(R.id.auth_login);
        genderGroup = (RadioGroup) view.findViewById(R.id.auth_gender);
        errorView = (TextView) view.findViewById(R.id.auth_error);
        // GONE also removes the fields from layout, so login mode leaves no empty space for them.
        final int registrationOnly = registration ? View.VISIBLE : View.GONE;
        loginEdit.setVisibility(registrationOnly);
        genderGroup.setVisibility(registrationOnly);
        view.findViewById(R.id.auth_submit).setOnClickListener(new AuthSubmitClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so an answer that arrives while the dialog is stopped is
        // not handed to it.
        app.getNetworkManager().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        app.getNetworkManager().unregister(this);
    }

    public boolean isShowing() {
        // False before the dialog exists and after it is dismissed.
        return getDialog() != null && getDialog().isShowing();
    }

    public boolean isRegistration() {
        return registration;
    }

    /**
     * Every field of the mode must be filled before anything is sent.
     */
    void submit() {
        final String email = emailEdit.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count as typed.
        final String password = passwordEdit.getText().toString();
        final String login = loginEdit.getText().toString().trim();
        // && binds tighter than ||, so the screen name is required only in registration mode. For
        // example, in login mode a blank screen name still passes.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || registration && TextUtils.isEmpty(login)) {
            showError(getString(R.string.auth_error_empty));
            return;
        }
        // A previous error is hidden before the new request is sent.
        errorView.setVisibility(View.GONE);
        if (registration) {
            // Any choice other than the male button, including none checked, registers as female.
            final Gender gender = genderGroup.getCheckedRadioButtonId() == R.id.auth_male ? Gender.MALE : Gender.FEMALE;
            app.getNetworkManager().send(new RegistrationAction(email, password, login, gender.getName()));
        } else {
            app.getNetworkManager().send(new LoginAction(email, password));
        }
    }

    /**
     * Both the login and the registration answers go to the same handler, onSignIn.
     */
    public void onMsServerAction(LoginAction action) {
        onSignIn(action);
    }

    public void onMsServerAction(RegistrationAction action) {
        onSignIn(action);
    }

    private void onSignIn(ServerAction<SessionData> action) {
        if (action.isSuccess()) {
            app.getSessionManager().startSession(action.getResponse().getData());
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity has saved its state.
            dismissAllowingStateLoss();
            app.openMainScreen();
        } else {
            // A null response means no server answer came back. Otherwise the server's error text
            // is shown as it is.
            showError(action.getResponse() != null ? action.getResponse().getError() : getString(R.string.auth_error_network));
        }
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
