/*
 * Subclasses describe one child fragment through three hooks: how to build it, its tag, and how to
 * recognise it. onViewCreated uses them to decide whether to add the child into content_frame. The
 * auth form is a dialog on the fragment manager this tab lives in. It is found again through the
 * application's FragmentMediator by its tag, so at most one form is open at a time.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.dialog.AuthDialog;

/**
 * A tab of the sign-in screen: hosts the fragment that createFragment builds, and opens the auth
 * form over it.
 */
public abstract class ContentFragment extends Fragment {

    protected abstract Fragment createFragment();

    protected abstract String getFragmentTag();

    /**
     * Receives null when nothing carries the tag, and must then return false so the child gets
     * added.
     */
    protected abstract boolean isFragmentType(Fragment fragment);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored child is kept; otherwise the tab's fragment is added once.
        if (!isFragmentType(getChildFragmentManager().findFragmentByTag(getFragmentTag()))) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, createFragment(), getFragmentTag()).commit();
        }
    }

    public void showLogin() {
        showAuthDialog(false);
    }

    public void showRegistration() {
        showAuthDialog(true);
    }

    private void showAuthDialog(boolean registration) {
        // An open form is dismissed first, so switching between login and registration never
        // stacks two dialogs under the same tag.
        final AuthDialog shown = app().getFragmentMediator().getAuthDialog();
        if (shown != null) {
            shown.dismiss();
        }
        AuthDialog.newInstance(registration).show(getFragmentManager(), AuthDialog.TAG);
    }

    /**
     * A shown auth form is closed back to the start screen; true when back was used up.
     */
    public boolean handleBackPressed() {
        final AuthDialog dialog = app().getFragmentMediator().getAuthDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    private DatingApplicationMS app() {
        // Valid only while attached: getActivity is null before attach and after detach.
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
