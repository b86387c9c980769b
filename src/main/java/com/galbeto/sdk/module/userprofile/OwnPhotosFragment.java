/*
 * Photo grid for the current user's profile: once the base class has set up its views, a tap on
 * the empty view asks for the upload menu.
 */
package com.galbeto.sdk.module.userprofile;

import android.view.View;

public class OwnPhotosFragment extends PhotoGridFragment {

    private View.OnClickListener noPhotosClickListener = new NoPhotosClickListener(this);

    @Override
    protected void initViews() {
        super.initViews();
        // emptyView is read here, after super.initViews.
        emptyView.setOnClickListener(noPhotosClickListener);
    }

}
