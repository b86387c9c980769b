/*
 * Builds its view in onCreateView and wires two helper listeners, which reach the application
 * through this fragment.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.fragment.BaseFragment;

/**
 * The settings screen: the incognito switch and log out.
 */
public class SettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        final CheckBox incognito = (CheckBox) view.findViewById(R.id.settings_incognito);
        incognito.setChecked(((DatingApplicationMS) getApp()).getSettingsManager().isIncognitoEnabled());
        // The box takes its state from the stored setting before the listener is set, so the
        // initial value is not written back to the settings manager.
        incognito.setOnCheckedChangeListener(new IncognitoCheckListener(this));
        view.findViewById(R.id.settings_logout).setOnClickListener(new LogoutClickListener(this));
        return view;
    }
}
