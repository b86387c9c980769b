/*
 * Photo-grid tab with its own grid layout and an empty-state icon chosen by the profile's gender.
 */
package com.galbeto.sdk.module.userprofile;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.UserPhotosFragment;

import tn.network.core.models.data.profile.Gender;

public class PhotoGridFragment extends UserPhotosFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photos_grid_fd;
    }

    @Override
    protected int getEmptyIconResId() {
        // MALE gets the male icon; any other value, null included, gets the female one.
        return profile.getGender() == Gender.MALE ? R.drawable.empty_male_big_transparent : R.drawable.empty_female_big_transparent;
    }
}
