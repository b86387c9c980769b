/*
 * Start screen holding the swipeable tutorial, the page dots and the register and login buttons.
 * Once the activity exists, setupViews wires the buttons to the parent ContentFragment, fills the
 * pager with four pages and builds four indicator dots. The page-change listener then calls
 * updateIndicators, so the highlighted dot follows the selected page. The number four appears in
 * the adapter, the dot loop and the guard, so all three must change together.
 */
package com.galbeto.multisite.module.start.tutorial.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.multisite.R;
import com.galbeto.multisite.module.start.tutorial.TutorialPage;
import com.galbeto.multisite.module.start.tutorial.TutorialPageTransformer;
import com.galbeto.multisite.ui.fragment.ContentFragment;
import com.galbeto.sdk.ui.fragment.BaseFragment;

public class TutorialPagerFragment extends BaseFragment {
    private LinearLayout indicatorContainer;
    private PagerAdapter adapter;
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_la, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews runs here, after onCreateView, so getView returns the inflated layout.
        final View view = getView();
        setupViews(view);
    }

    public void setupViews(View view) {

        // This fragment must be nested in a ContentFragment; any other parent makes this cast
        // throw, and a null parent makes the button listeners throw on click.
        final ContentFragment parentFragment = (ContentFragment) getParentFragment();

        view.findViewById(R.id.start_reg).setOnClickListener(new RegisterClickListener(this, parentFragment));
        view.findViewById(R.id.start_login).setOnClickListener(new LoginClickListener(this, parentFragment));

        pager = (ViewPager) view.findViewById(R.id.tutorial_pager);
        // The panes are nested fragments, so the child fragment manager owns them.
        adapter = new TutorialPagerAdapter(
                this,
                getChildFragmentManager(),
                TutorialPage.PAGE_FLOWER, TutorialPage.PAGE_UMBRELLA,
                TutorialPage.PAGE_GUYS, TutorialPage.PAGE_CAFE
        );

        pager.setAdapter(adapter);
        // Passing true draws pages in reverse order while the transformer animates them.
        pager.setPageTransformer(true, new TutorialPageTransformer());
        pager.setBackgroundColor(Color.TRANSPARENT);
        pager.setOnPageChangeListener(new TutorialPageChangeListener(this));

        setupIndicators(view);
    }

    private void setupIndicators(View view) {
        indicatorContainer = (LinearLayout) view.findViewById(R.id.tutorial_circles);

        // Converts 5dp to pixels and rounds: at density 1.5 this is (int)(7.5 + 0.5) = 8px of
        // padding on each side of every dot.
        final int dx = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

        for (int i = 0; i < 4; ++i) {
            final ImageView circle = new ImageView(view.getContext());
            circle.setImageResource(R.drawable.vp_circle_indicator_normal);
            circle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            circle.setAdjustViewBounds(true);
            circle.setPadding(dx, 0, dx, 0);
            indicatorContainer.addView(circle);
        }

        // Highlights the first dot to match the pager's initial page.
        updateIndicators(0);
    }

    void updateIndicators(int position) {
        // A position of four or more changes nothing; otherwise the dot at position is selected
        // and the other three are reset. This assumes the container holds at least four ImageView
        // children.
        if (position < 4) {
            for (int i = 0; i < 4; ++i) {
                final ImageView circle = (ImageView) indicatorContainer.getChildAt(i);

                if (i == position) {
                    circle.setImageResource(R.drawable.vp_circle_indicator_selected);
                } else {
                    circle.setImageResource(R.drawable.vp_circle_indicator_normal);
                }
            }
        }

    }

}
