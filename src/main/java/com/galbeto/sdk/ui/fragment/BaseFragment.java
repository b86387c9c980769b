/*
 * Shortcuts from a fragment to the application's event bus and navigator, and to its activity as a
 * BaseActivity. Each call needs the fragment attached, since getActivity is null otherwise. The
 * casts assume a DatingApplication and a BaseActivity.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.Navigator;
import com.galbeto.sdk.ui.activity.BaseActivity;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment {

    public DatingApplication getApp() {
        return (DatingApplication) getActivity().getApplication();
    }

    public EventBus getEventBus() {
        return getApp().getEventBus();
    }

    public Navigator getNavigator() {
        return getApp().getNavigator();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
