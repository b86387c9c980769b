/*
 * Info tab that adds a blank header row to the info list, as tall as the basics-actions dimension,
 * so the list content starts below that area. The spacer reference stops a second header, and a
 * second base list setup, while the view lives. It is cleared with the view, so a recreated view
 * gets a new header.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;
import android.widget.AbsListView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.profile.ProfileInfoFragment;

public class ProfileSpacerFragment extends ProfileInfoFragment {

    private View spacerView;

    @Override
    protected void initListView() {
        // A later call while the view lives skips both super.initListView and the header.
        if (spacerView == null) {
            super.initListView();

            int height = getResources().getDimensionPixelOffset(R.dimen.Profile_Fd_Basics_Actions_Height);

            View view = new View(getContext());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(params);
            getInfoList().addHeaderView(view);

            spacerView = view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        spacerView = null;
    }

}
