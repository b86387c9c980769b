/*
 * AlertDialogFragment preset for prompting a photo upload. onCreate sets the message and positive
 * label, enables the negative and positive buttons, and installs UploadPhotoListener. This runs on
 * every onCreate, so a recreated dialog gets its buttons back.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;

import com.galbeto.sdk.R;

public class UploadPhotoDialog extends AlertDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPositiveText(getString(R.string.upload_photo));
        setMessage(getString(R.string.photo_upload_motivation_flirtbomb));
        enableButtons(ButtonType.NEGATIVE, ButtonType.POSITIVE);
        setListener(new UploadPhotoListener(this));
    }
}
