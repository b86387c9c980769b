/*
 * Turns a tap on a plan row into PaymentFragment.select. The position is read from the holder at
 * tap time, so it stays right even after the holder is rebound to another row.
 */
package com.galbeto.multisite.payment.ui.fragment;

import android.view.View;

import com.galbeto.multisite.payment.ui.holder.PaymentViewHolder;

class PlanClickListener implements View.OnClickListener {
    final PlansAdapter adapter;
    private final PaymentViewHolder holder;

    PlanClickListener(PlansAdapter adapter, PaymentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.select(holder.getAdapterPosition(), adapter);
    }
}
