/*
 * Adds one last row, paid or free membership, to the rows the parent builds. The parent's list
 * must be modifiable, and profile must be set when rows are asked for.
 */
package com.galbeto.multisite.ui.fragment.profile;

import com.galbeto.multisite.R;
import com.galbeto.sdk.module.userprofile.ProfileSpacerFragment;

import java.util.List;

/**
 * One's own info tab also says whether one is a paying member.
 */
public class OwnProfileInfoFragment extends ProfileSpacerFragment {

    @Override
    protected List<String> getInfoRows() {
        final List<String> rows = super.getInfoRows();
        rows.add(getString(profile.isPaid() ? R.string.member_paid : R.string.member_free));
        return rows;
    }
}
