/*
 * Adds nothing to the base holder. Users cast itemView to TextView themselves, as the notification
 * adapter does.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row that is a single text view.
 */
public class TextRowHolder extends RecyclerView.ViewHolder {
    public TextRowHolder(View itemView) {
        super(itemView);
    }
}
