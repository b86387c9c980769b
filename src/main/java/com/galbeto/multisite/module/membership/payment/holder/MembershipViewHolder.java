/*
 * Row holder for membership plans that recolours its inherited views to show whether the row is
 * selected. Both branches set the checkbox image, the card background and all four text colours,
 * so alternating calls leave no stale styling behind.
 */
package com.galbeto.multisite.module.membership.payment.holder;

import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.ui.holder.PaymentViewHolder;

public class MembershipViewHolder extends PaymentViewHolder {
    public MembershipViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void applySelectionState(boolean needSelect) {
        if (needSelect) {
            // Selected rows use white for all four text views, against the active card colour.
            final int activeColor = rootView.getResources().getColor(android.R.color.white);

            checkboxView.setImageResource(R.drawable.bg_checkbox_payment_active_la);

            cardView.setCardBackgroundColor(
                    rootView.getResources().getColor(R.color.cardview_active_membership_la)
            );

            titleView.setTextColor(activeColor);
            subtitleView.setTextColor(activeColor);
            detailsView.setTextColor(activeColor);
            noteView.setTextColor(activeColor);

        } else {
            // Unselected rows keep the title in its own darker colour, while subtitle, details and
            // note share one grey.
            titleView.setTextColor(
                    rootView.getResources().getColor(R.color.black_membership)
            );

            final int normalColor = rootView.getResources().getColor(R.color.grey_membership);
            subtitleView.setTextColor(normalColor);
            detailsView.setTextColor(normalColor);
            noteView.setTextColor(normalColor);

            cardView.setCardBackgroundColor(
                    rootView.getResources().getColor(R.color.cardview_normal_membership_la)
            );

            checkboxView.setImageResource(R.drawable.bg_checkbox_payment_normal_la);
        }
    }
}
