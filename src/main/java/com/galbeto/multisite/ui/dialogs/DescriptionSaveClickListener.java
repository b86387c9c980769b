/*
 * Shared click handler for both buttons of EditDescriptionDialog. It uses the view id to decide
 * whether to save.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.sdk.events.DescriptionUpdatedEvent;

class DescriptionSaveClickListener implements View.OnClickListener{
    final EditDescriptionDialog dialog;

    DescriptionSaveClickListener(EditDescriptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        // Only the positive button saves. It writes the edited text into the current user's
        // profile and posts a DescriptionUpdatedEvent. Both buttons hide the keyboard and dismiss.
        if (view.getId() == R.id.dialog_positive_button) {
            String description = dialog.descriptionEdit.getText().toString();
            dialog.app.getUserManager().getCurrentUser().setDescription(description);
            dialog.app.getEventBus().post(new DescriptionUpdatedEvent(description));
        }
        dialog.dismiss();
    }
}
