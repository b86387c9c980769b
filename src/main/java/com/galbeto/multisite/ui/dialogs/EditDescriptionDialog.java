/*
 * Dialog for editing the current user's profile description. onActivityCreated gets the
 * application, restores any draft saved across recreation, and fills the edit field with that
 * draft or, when there is none, with the profile's description. Both buttons share one
 * DescriptionSaveClickListener, which reads descriptionEdit, app and hideKeyboard from this
 * fragment. onSaveInstanceState stores the field's current text, so unsaved edits survive
 * recreation.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;

import tn.network.core.models.data.profile.Profile;

public class EditDescriptionDialog extends DialogFragment{
    /**
     * Package-visible for the save handler. It stays null until populateViews runs.
     */
    EditText descriptionEdit;
    DatingApplication app;
    /**
     * The restored draft. Null or empty means the profile's stored description is shown instead.
     */
    private String description;
    private static String KEY_DESCRIPTION = "description";



    /**
     * Created along with the fragment. One instance serves both buttons and tells them apart by
     * view id.
     */
    private View.OnClickListener clickListener = new DescriptionSaveClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_description, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle runs before super.onCreate so the style is in place before the dialog window is
        // built.
        setStyle(STYLE_NORMAL, R.style.DialogNoTitle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Relies on populateViews having assigned descriptionEdit in onActivityCreated.
        outState.putString(KEY_DESCRIPTION, descriptionEdit.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        app = (DatingApplication) getActivity().getApplication();

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DESCRIPTION)){
            description = savedInstanceState.getString(KEY_DESCRIPTION);
        }
        populateViews();
    }

    private void populateViews() {
        Profile profile = app.getUserManager().getCurrentUser();
        descriptionEdit = (EditText) getView().findViewById(R.id.dialog_description);
        // An empty draft falls back to the profile text. For example, if the user clears the field
        // and rotates, the saved "" counts as empty and the old description comes back.
        if (!TextUtils.isEmpty(description)) {
            descriptionEdit.setText(description);
        } else {
            descriptionEdit.setText(profile.getDescription());
        }
        getView().findViewById(R.id.dialog_positive_button).setOnClickListener(clickListener);
        getView().findViewById(R.id.dialog_negative_button).setOnClickListener(clickListener);
    }

    /**
     * Called by the save handler before it dismisses. HIDE_NOT_ALWAYS leaves the keyboard open if
     * it was shown forcibly.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
