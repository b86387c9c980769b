/*
 * Finds the row's views once by id when the holder is made, so binding only sets values. The card,
 * checkbox and title are public for PlansAdapter, and the other texts are for subclasses only.
 * Subclasses also decide in applySelectionState how a selected row looks.
 */
package com.galbeto.multisite.payment.ui.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.R;

/**
 * A plan row: a card with a checkbox and four texts.
 */
public abstract class PaymentViewHolder extends RecyclerView.ViewHolder {
    protected final View rootView;
    public final CardView cardView;
    public final ImageView checkboxView;
    public final TextView titleView;
    protected final TextView subtitleView;
    protected final TextView detailsView;
    protected final TextView noteView;

    public PaymentViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // The layout must contain these ids with these view types. A missing id leaves the field
        // null, and another view type fails the cast.
        cardView = (CardView) itemView.findViewById(R.id.plan_card);
        checkboxView = (ImageView) itemView.findViewById(R.id.plan_checkbox);
        titleView = (TextView) itemView.findViewById(R.id.plan_title);
        subtitleView = (TextView) itemView.findViewById(R.id.plan_subtitle);
        detailsView = (TextView) itemView.findViewById(R.id.plan_details);
        noteView = (TextView) itemView.findViewById(R.id.plan_note);
    }

    public abstract void applySelectionState(boolean needSelect);
}
