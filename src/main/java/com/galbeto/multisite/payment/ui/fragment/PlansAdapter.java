/*
 * Every row is a MembershipViewHolder inflated from item_membership_plan, and the row count and
 * titles come from the fragment's plans. Selection is drawn on every bind, both by the holder and
 * by the fragment's styles, so a recycled row never keeps an old highlight.
 */
package com.galbeto.multisite.payment.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbeto.multisite.R;
import com.galbeto.multisite.module.membership.payment.holder.MembershipViewHolder;
import com.galbeto.multisite.payment.ui.holder.PaymentViewHolder;

/**
 * The plan rows of a payment screen.
 */
class PlansAdapter extends RecyclerView.Adapter<PaymentViewHolder> {
    final PaymentFragment fragment;

    PlansAdapter(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PaymentViewHolder holder = new MembershipViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership_plan, parent, false));
        // The listener is set once per holder, not per bind, because it reads the position when
        // tapped.
        holder.itemView.setOnClickListener(new PlanClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        final boolean isSelected = position == fragment.getSelected();
        holder.titleView.setText(fragment.plans()[position].getTitleRes());
        holder.applySelectionState(isSelected);
        fragment.applyStyle(holder.titleView, holder.checkboxView, holder.cardView, isSelected);
    }

    @Override
    public int getItemCount() {
        return fragment.plans().length;
    }
}
