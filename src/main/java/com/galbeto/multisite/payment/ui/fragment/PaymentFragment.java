/*
 * Subclasses supply the plans and the two row styles. The fragment holds the plan array and the
 * selected index, which PlansAdapter and the click listeners read and change. selected starts at
 * 0, so the first plan is picked before any tap, and it is not saved in savedInstanceState.
 */
package com.galbeto.multisite.payment.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.managers.MultisitePaymentManager;
import com.galbeto.multisite.payment.model.MembershipFeature;
import com.galbeto.sdk.DatingApplication;

/**
 * The payment screen: the plans of getPlans in order, one of them selected, and a buy button.
 */
public abstract class PaymentFragment extends Fragment {
    private MembershipFeature[] plans;
    private int selected;

    protected abstract MembershipFeature[] getPlans();

    protected abstract void applySelectedStyle(TextView view, ImageView icon, View layout);

    protected abstract void applyNormalStyle(TextView view, ImageView icon, View layout);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The plans are read once per view, before the adapter is set, because PlansAdapter asks
        // plans() for its count and titles.
        plans = getPlans();
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.plans_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new PlansAdapter(this));
        view.findViewById(R.id.btn_buy).setOnClickListener(new BuyPlanClickListener(this));
    }

    MembershipFeature[] plans() {
        return plans;
    }

    int getSelected() {
        return selected;
    }

    /**
     * Selects one plan; every row is drawn again, so the others lose their highlight.
     */
    void select(int position, PlansAdapter adapter) {
        // Example: with row 0 selected, tapping row 2 sets 2, and the redraw binds row 0 in normal
        // style and row 2 in selected style.
        selected = position;
        adapter.notifyDataSetChanged();
    }

    void applyStyle(TextView view, ImageView icon, View layout, boolean isSelected) {
        if (isSelected) {
            applySelectedStyle(view, icon, layout);
        } else {
            applyNormalStyle(view, icon, layout);
        }
    }

    void buy() {
        // buy indexes plans with selected, so getPlans must not return an empty array.
        final DatingApplication app = (DatingApplication) getActivity().getApplication();
        ((MultisitePaymentManager) app.getPaymentManager()).buy(plans[selected]);
    }
}
