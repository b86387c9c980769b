/*
 * Shows a profile's details in a plain list view backed by a string ArrayAdapter. It accepts the
 * profile at any time and binds once both the profile and the view exist. Each bind refills the
 * adapter from getInfoRows, so subclasses can extend the rows.
 */
package com.galbeto.multisite.ui.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.callback.ProfileConsumer;
import com.galbeto.sdk.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * The info tab: the profile's details, one row each.
 */
public class ProfileInfoFragment extends BaseFragment implements ProfileConsumer {
    private ListView infoList;
    private ArrayAdapter<String> adapter;
    protected Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        bind();
    }

    protected void initListView() {
        infoList = (ListView) getView().findViewById(R.id.info_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        infoList.setAdapter(adapter);
    }

    public ListView getInfoList() {
        return infoList;
    }

    @Override
    public void setProfile(Profile profile) {
        this.profile = profile;
        if (getView() != null) {
            bind();
        }
    }

    protected List<String> getInfoRows() {
        final List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.info_age, profile.getAge()));
        rows.add(getString(R.string.info_location, profile.getLocationString()));
        // A missing gender shows as an empty value instead of failing.
        rows.add(getString(R.string.info_gender, profile.getGender() == null ? "" : profile.getGender().getName()));
        return rows;
    }

    private void bind() {
        if (profile != null) {
            adapter.clear();
            // Clearing first keeps rows from piling up when setProfile is called again.
            adapter.addAll(getInfoRows());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the list reference is dropped; initListView replaces the adapter when a view is
        // next created.
        infoList = null;
    }
}
