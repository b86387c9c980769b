/*
 * One tutorial slide: the chosen TutorialPage is stored in the arguments under "pane_type", read
 * back in onCreate and bound to the image and caption views once the layout exists. These are the
 * same view ids that TutorialPageTransformer animates.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.R;
import com.galbeto.multisite.module.start.tutorial.TutorialPage;

public class TutorialPaneFragment extends Fragment {
    private TutorialPage pane;

    /**
     * Always create panes here; a pane built any other way has no arguments, and onCreate would
     * fail when it reads them.
     */
    public static TutorialPaneFragment newInstance(TutorialPage page) {
        final TutorialPaneFragment result = new TutorialPaneFragment();
        final Bundle args = new Bundle();
        args.putSerializable("pane_type", page);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pane = (TutorialPage) getArguments().getSerializable("pane_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_pane, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final AppCompatImageView img = (AppCompatImageView) view.findViewById(R.id.img_pane);
        // pane is set in onCreate, which runs before the view is created, so it is non-null here
        // whenever the pane was built through newInstance.
        img.setImageResource(pane.getIconRes());

        final AppCompatTextView txt = (AppCompatTextView) view.findViewById(R.id.txt_pane);
        txt.setText(getResources().getString(pane.getTextRes()));

    }

}
