/*
 * Pages through one profile's photos and opens on the photo whose id was passed. newInstance
 * stores the profile and the id as arguments. onViewCreated reads them back, binds the adapter to
 * the pager and seeks the matching page. onDestroyView takes that same adapter off the event bus.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.ui.adapter.UserProfilePhotosAdapter;
import com.galbeto.sdk.R;

import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.profile.Profile;

/**
 * A user's photos page by page, opened on the tapped one.
 */
public class PhotoGalleryFragment extends BaseFragment {
    private static final String ARG_PHOTO_ID = "photo_id";

    private UserProfilePhotosAdapter adapter;

    public static PhotoGalleryFragment newInstance(Profile profile, String photoId) {
        final PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        final Bundle args = new Bundle();
        // Stored under BaseUserFragment's key, not under one of this class's own.
        args.putParcelable(BaseUserFragment.ARG_PROFILE, profile);
        args.putString(ARG_PHOTO_ID, photoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Profile profile = getArguments().getParcelable(BaseUserFragment.ARG_PROFILE);
        final String photoId = getArguments().getString(ARG_PHOTO_ID);
        adapter = new UserProfilePhotosAdapter(getActivity(), profile);
        final ViewPager pager = (ViewPager) view.findViewById(R.id.gallery_pager);
        pager.setAdapter(adapter);
        final List<Photo> photos = profile.getPhotos();
        // The index is bounded by both the photo list and the adapter's count. The loop keeps
        // going after a match, so the last match wins: photos a, b, c with id b give page 1, and
        // no match leaves page 0.
        for (int i = 0; photos != null && i < photos.size() && i < adapter.getCount(); i++) {
            if (photos.get(i).getPhotoId().equals(photoId)) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter registered itself for payment updates; it goes with the pager.
        getEventBus().unregister(adapter);
        super.onDestroyView();
    }
}
