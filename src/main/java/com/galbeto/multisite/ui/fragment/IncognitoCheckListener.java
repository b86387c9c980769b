/*
 * Writes every change of the incognito check box straight to the settings manager, including
 * changes made in code after the listener is attached. The application must be a
 * DatingApplicationMS for the cast.
 */
package com.galbeto.multisite.ui.fragment;

import android.widget.CompoundButton;

import com.galbeto.multisite.DatingApplicationMS;

class IncognitoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    IncognitoCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((DatingApplicationMS) fragment.getApp()).getSettingsManager().setIncognitoEnabled(isChecked);
    }
}
