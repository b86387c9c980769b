/*
 * Parallax for the tutorial pager: near the centre, the image pane moves 1.5 times the page offset
 * and the caption 0.5 times, and each fades as the page leaves.
 */
package com.galbeto.multisite.module.start.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galbeto.multisite.R;

public class TutorialPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        final float pageOffset = page.getWidth() * position;
        final float magnitude = Math.abs(position);

        // Pages more than one width away keep their last values. With width 400 and position 0.5,
        // the image gets alpha 0.5 and shifts 300px; the caption fades four times faster and
        // reaches zero alpha at position 0.25.
        if (position >= -1 && position <= 1) {
            final View imgPane = page.findViewById(R.id.img_pane);
            if (imgPane != null) {
                imgPane.setAlpha(1 - 1f * magnitude);
                imgPane.setTranslationX(pageOffset * 1.5f);
            }

            final View txtPane = page.findViewById(R.id.txt_pane);
            if (txtPane != null) {
                txtPane.setAlpha(1 - 4f * magnitude);
                txtPane.setTranslationX(pageOffset * 0.5f);
            }
        }
    }

}
