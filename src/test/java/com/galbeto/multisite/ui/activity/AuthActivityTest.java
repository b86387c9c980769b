/*
 * Robolectric tests of the signed-out start screen. The first launches AuthActivity and checks
 * that the tutorial tab's pager shows four captioned illustrations, with a dot row whose selected
 * dot follows the page. It reaches the pager through the fragment mediator and the child fragment
 * tagged with the pager fragment's simple class name. The second applies TutorialPageTransformer
 * to one inflated pane and checks the alpha and offset it sets on the image and the text.
 */
package com.galbeto.multisite.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.galbeto.multisite.*;
import com.galbeto.multisite.module.start.tutorial.TutorialPageTransformer;
import com.galbeto.multisite.module.start.tutorial.ui.*;
import com.galbeto.multisite.ui.fragment.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /**
     * Returns the drawable resource that the i-th dot's ImageView was created from, read through
     * its Robolectric shadow, so selected and normal dots can be told apart by resource id.
     */
    private static int dotRes(ViewGroup dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void visitorSeesTheTutorialWithItsFourPagesAndDots() {
        Robolectric.buildActivity(AuthActivity.class).setup();
        TestEnv.waitFor(() -> true);

        final ContentFragment content = TestEnv.app().getFragmentMediator().getContentFragment();
        assertTrue(content instanceof TutorialTab);
        final TutorialPagerFragment start = (TutorialPagerFragment) content.getChildFragmentManager()
                .findFragmentByTag(TutorialPagerFragment.class.getSimpleName());
        final ViewPager pager = (ViewPager) start.getView().findViewById(R.id.tutorial_pager);
        final ViewGroup dots = (ViewGroup) start.getView().findViewById(R.id.tutorial_circles);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.vp_circle_indicator_selected, dotRes(dots, 0));
        assertEquals(R.drawable.vp_circle_indicator_normal, dotRes(dots, 1));

        // LinkedHashSets keep first-seen order and drop repeats. The ViewPager keeps neighbouring
        // pages attached as children, so the same pane is met on several iterations.
        final Set<String> captions = new LinkedHashSet<>();
        final Set<Integer> images = new LinkedHashSet<>();
        for (int page = 0; page < 4; page++) {
            // With smooth scrolling off the page change is immediate, and the idle that follows
            // lets the pager attach the new panes.
            pager.setCurrentItem(page, false);
            TestEnv.waitFor(() -> true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                final View pane = pager.getChildAt(i);
                captions.add(((TextView) pane.findViewById(R.id.txt_pane)).getText().toString());
                images.add(shadowOf(((ImageView) pane.findViewById(R.id.img_pane)).getDrawable()).getCreatedFromResId());
            }
        }
        final android.content.res.Resources res = TestEnv.app().getResources();
        assertArrayEquals(new String[]{res.getString(R.string.tutorial_page_flower_text),
                res.getString(R.string.tutorial_page_umbrella_text), res.getString(R.string.tutorial_page_guys_text),
                res.getString(R.string.tutorial_page_cafe_text)}, captions.toArray());
        assertArrayEquals(new Integer[]{R.drawable.ic_illustration_start_page_flower,
                R.drawable.ic_illustration_start_page_umbrella, R.drawable.ic_illustration_start_page_guys,
                R.drawable.ic_illustration_start_page_cafe}, images.toArray());

        // The last selected page, 3, holds the only selected dot.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3 ? R.drawable.vp_circle_indicator_selected : R.drawable.vp_circle_indicator_normal,
                    dotRes(dots, i));
        }
    }

    @Test
    public void transformerFadesTheTextFasterThanTheImageAndShiftsBoth() {
        final View page = android.view.LayoutInflater.from(TestEnv.app()).inflate(R.layout.fragment_tutorial_pane, null);
        // Laying the pane out at 1000 by 1000 gives it a fixed size, so the expected offsets below
        // are fixed numbers.
        page.layout(0, 0, 1000, 1000);

        // At position 0.1 the image keeps alpha 0.9 and the text 0.6, so the text loses 0.4 where
        // the image loses 0.1, four times as much. The image moves 150 and the text 50.
        new TutorialPageTransformer().transformPage(page, 0.1f);

        final View img = page.findViewById(R.id.img_pane);
        final View txt = page.findViewById(R.id.txt_pane);
        assertEquals(0.9f, img.getAlpha(), 1e-4);
        assertEquals(150f, img.getTranslationX(), 1e-3);
        assertEquals(0.6f, txt.getAlpha(), 1e-4);
        assertEquals(50f, txt.getTranslationX(), 1e-3);
    }
}
