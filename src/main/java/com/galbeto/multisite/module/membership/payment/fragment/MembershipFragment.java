/*
 * Membership payment screen built on PaymentFragment: it inflates its own layout, lists the four
 * membership features to offer, and supplies the two looks a plan row takes when selected or not.
 * Each style method sets the same four properties (checkbox icon, card colour, text colour,
 * typeface), so calling either one fully replaces what the other set.
 */
package com.galbeto.multisite.module.membership.payment.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.model.MembershipFeature;
import com.galbeto.multisite.payment.ui.fragment.PaymentFragment;

public class MembershipFragment extends PaymentFragment {
    /**
     * Use this factory so the caller's extras become the fragment arguments, which the framework
     * keeps when it recreates the fragment.
     */
    public static MembershipFragment newInstance(Bundle extras) {
        final MembershipFragment result = new MembershipFragment();
        result.setArguments(extras);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_membership_la, container, false);
    }

    @Override
    protected MembershipFeature[] getPlans() {
        // The features come back in this order, and a new array is built on every call.
        return new MembershipFeature[]{
                MembershipFeature.FREE_COMMUNICATION,
                MembershipFeature.UNLIMITED_PHOTO,
                MembershipFeature.WHO_LIKED_ME,
                MembershipFeature.SAFE_MODE
        };
    }

    @Override
    protected void applySelectedStyle(TextView view, ImageView icon, View layout) {
        // The layout argument must be a CardView, since it is cast in the next statement; any
        // other view throws ClassCastException.
        icon.setImageResource(R.drawable.bg_checkbox_payment_active_la);
        ((CardView) layout).setCardBackgroundColor(layout.getResources().getColor(R.color.cardview_active_membership_la));
        view.setTextColor(view.getResources().getColor(android.R.color.white));
        view.setTypeface(null, Typeface.BOLD);
    }

    @Override
    protected void applyNormalStyle(TextView view, ImageView icon, View layout) {
        icon.setImageResource(R.drawable.bg_checkbox_payment_normal_la);
        ((CardView) layout).setCardBackgroundColor(layout.getResources().getColor(R.color.cardview_normal_membership_la));
        view.setTextColor(view.getResources().getColor(R.color.black_membership));
        view.setTypeface(null, Typeface.NORMAL);
    }

}
