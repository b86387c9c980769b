/*
 * Fixed catalogue of tutorial slides, each pairing an illustration drawable with its caption
 * string resource. As an enum constant it is Serializable and can be passed whole through a
 * Bundle, which is how the pane fragment receives it; the pager shows only four of the eight
 * constants.
 */
package com.galbeto.multisite.module.start.tutorial;

import com.galbeto.multisite.R;

public enum TutorialPage {
    PAGE_BIRD(R.drawable.ic_illustration_start_page_birds, R.string.tutorial_page_bird_text),
    PAGE_CAFE(R.drawable.ic_illustration_start_page_cafe, R.string.tutorial_page_cafe_text),
    PAGE_DREAM_CAT(R.drawable.ic_illustration_start_page_dream_cat, R.string.tutorial_page_dream_cat_text),
    PAGE_FLOWER(R.drawable.ic_illustration_start_page_flower, R.string.tutorial_page_flower_text),
    PAGE_GUYS(R.drawable.ic_illustration_start_page_guys, R.string.tutorial_page_guys_text),
    PAGE_PHOTO_ALBUM(R.drawable.ic_illustration_start_page_photo_album, R.string.tutorial_page_photo_album_text),
    PAGE_RUBBER_RING(R.drawable.ic_illustration_start_page_rubber_ring, R.string.tutorial_page_rubber_ring_text),
    PAGE_UMBRELLA(R.drawable.ic_illustration_start_page_umbrella, R.string.tutorial_page_umbrella_text);

    /**
     * Both values are Android resource ids, resolved by the views that display them.
     */
    TutorialPage(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    private final int iconRes;
    private final int textRes;
}
