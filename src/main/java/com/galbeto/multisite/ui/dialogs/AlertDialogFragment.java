/*
 * A reusable alert dialog whose title, message, button labels, listener and set of visible buttons
 * are set on the instance before it is shown. onCreateView reads those fields to fill a shared
 * layout. It hides the title and message views when they are null, and shows and wires only the
 * enabled buttons. Each button's click handler (PositiveClickListener, NegativeClickListener,
 * NeutralClickListener) dismisses this fragment and then calls the matching AlertDialogListener
 * method through the package-visible listener field. The fields live only in memory, so the
 * retained instance is what carries them across activity recreation.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.R;

/**
 * AlertDialog implementation for extensible logic of dialogs
 * To add button you should call METHOD enableButtons
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * Indexed by ButtonType ordinal and sized to the number of constants, so each flag starts
     * false. For example, index 0 is NEGATIVE and index 2 is POSITIVE.
     */
    protected boolean[] enabledButtons = new boolean[ButtonType.values().length];
    private String title;
    private CharSequence message;
    private String negativeText;
    private String positiveText;
    /**
     * Package-visible so the button click handlers can reach it. It may be null, and those
     * handlers skip the callback in that case.
     */
    AlertDialogListener listener;

    /**
     * Only ever sets flags to true, so repeating a type or calling again does nothing more, and no
     * call can hide a button. It must run before onCreateView, which is the only place the flags
     * are read.
     */
    public void enableButtons(ButtonType... types) {
        for (ButtonType type : types) {
            enabledButtons[type.ordinal()] = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run before the dialog window is built, so it comes first here.
        // STYLE_NO_TITLE removes the window title, leaving only the layout's own title view.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        // Keeps this instance, and with it every value set through the setters, when the activity
        // is recreated. Without it, a rotation would bring back an empty dialog.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // True when at least one flag is set. For example, [false, false, true] gives true.
        boolean hasButtons = false;
        for (boolean enabled : enabledButtons) {
            hasButtons |= enabled;
        }
        // A restored fragment with all flags false has nothing to act on, so it is dismissed. The
        // view is still inflated and returned below. A subclass that enables buttons in onCreate,
        // such as UploadPhotoDialog, gets its flags back on recreation and is not dismissed.
        if (savedInstanceState != null && !hasButtons) {
            // dismiss a restored dialog that has no button state
            dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_default, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        if (title != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_message);
        if (message != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // Maps each set flag back to its constant. For example, enableButtons(NEGATIVE, POSITIVE)
        // gives [true, false, true], so the NEGATIVE and POSITIVE branches run. Buttons that are
        // not enabled keep whatever visibility the layout gives them.
        for (int i = 0; i < enabledButtons.length; i++) {
            if (enabledButtons[i]) {
                ButtonType buttonType = ButtonType.values()[i];
                switch (buttonType) {
                    case POSITIVE:
                        Button positiveButton = (Button) view.findViewById(R.id.dialog_positive_button);
                        // A null label keeps the layout's default text. The same holds for the
                        // negative button.
                        if (positiveText != null) positiveButton.setText(positiveText);
                        positiveButton.setVisibility(View.VISIBLE);
                        positiveButton.setOnClickListener(new PositiveClickListener(this));
                        break;
                    case NEGATIVE:
                        Button negativeButton = (Button) view.findViewById(R.id.dialog_negative_button);
                        if (negativeText != null) negativeButton.setText(negativeText);
                        negativeButton.setVisibility(View.VISIBLE);
                        negativeButton.setOnClickListener(new NegativeClickListener(this));
                        break;
                    case NEUTRAL:
                        Button neutralButton = (Button) view.findViewById(R.id.dialog_neutral_button);
                        // There is no setter for the neutral label, so this button always shows
                        // the layout's text.
                        neutralButton.setVisibility(View.VISIBLE);
                        neutralButton.setOnClickListener(new NeutralClickListener(this));

                }
            }
        }
        return view;
    }

    public void setListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    /**
     * These setters only store values. They take effect only if called before onCreateView reads
     * them.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }
}
