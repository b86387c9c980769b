/*
 * The open state lives in one flag, and every change goes through setOpened. setOpened sets the
 * visibility of both items and of the shadow layer, and the selected state, together. The three
 * children must exist once inflation ends, because onFinishInflate wires one shared listener to
 * them. The flag starts false, but the items keep the visibility the layout gives them until the
 * first change.
 */
package com.galbeto.multisite.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.multisite.R;

/**
 * The own profile's upload menu: closed it shows only its button; opened, its gallery and camera
 * items and the shadow behind it.
 */
public class UploadPhotoMenu extends LinearLayout {
    private boolean opened;

    public UploadPhotoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final UploadMenuClickListener listener = new UploadMenuClickListener(this);
        findViewById(R.id.upload_menu_button).setOnClickListener(listener);
        findViewById(R.id.upload_menu_gallery).setOnClickListener(listener);
        findViewById(R.id.upload_menu_camera).setOnClickListener(listener);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        setOpened(true);
    }

    public void close() {
        setOpened(false);
    }

    public void toggle() {
        setOpened(!opened);
    }

    /**
     * An active menu is drawn in its selected state.
     */
    public void setActive(boolean active) {
        setSelected(active);
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        final int visibility = opened ? VISIBLE : GONE;
        findViewById(R.id.upload_menu_gallery).setVisibility(visibility);
        findViewById(R.id.upload_menu_camera).setVisibility(visibility);
        // The shadow is a sibling, not a child, so it is looked up from the parent; a layout
        // without it skips this step.
        final View shadow = ((View) getParent()).findViewById(R.id.shadow_layer);
        if (shadow != null) {
            shadow.setVisibility(visibility);
        }
        setActive(opened);
    }
}
