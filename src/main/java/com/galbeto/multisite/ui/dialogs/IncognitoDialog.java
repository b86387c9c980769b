package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.model.NotificationData;

import tn.multisite.api.data.Feature;
import tn.network.core.models.data.profile.Gender;

/**
 * Incognito prompt shown for a notification. setNotification must be called before the view is
 * first created, because onViewCreated reads the sender id from it.
 */
public class IncognitoDialog extends DialogFragment{
    DatingApplicationMS app;
    private ImageView photo;
    private NotificationData notification;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_incognito, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle comes before super.onCreate so the no-frame full-screen style applies.
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreenMaterial);
        super.onCreate(savedInstanceState);
        // onCreate runs after attach, so getActivity() is available here.
        app = (DatingApplicationMS) getActivity().getApplication();
        // A dialog the framework recreates gets its notification back from the saved state.
        if (savedInstanceState != null) {
            notification = (NotificationData) savedInstanceState.getSerializable("notification");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("notification", notification);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView bigText = (TextView) view.findViewById(R.id.big_text_incognito);
        photo = (ImageView) view.findViewById(R.id.img_incognito);

        // Text and photo depend on the sender's gender. Any other value, or none while a restored
        // dialog's sender is not loaded yet, leaves the layout defaults in place.
        Gender sendersGender = app.getProfileManager().getProfile(notification.getSenderId()).getGender();
        if (sendersGender != null) {
            switch (sendersGender) {
                case MALE:
                    bigText.setText(getString(R.string.he_incognito));
                    photo.setImageResource(R.drawable.photo_incognito_male_big);
                    break;
                case FEMALE:
                    bigText.setText(getString(R.string.she_incognito));
                    photo.setImageResource(R.drawable.photo_incognito_female_big);
                    break;
                default:
                    break;
            }
        }
        view.findViewById(R.id.btn_later_incognito).setOnClickListener(new LaterClickListener(this));
        view.findViewById(R.id.btn_turn_on_incognito).setOnClickListener(new TurnOnIncognitoClickListener(this));
    }

    /**
     * True when incognito cannot be bought for the current profile. The click handler then enables
     * it directly instead of starting a payment.
     */
    final boolean isIncognitoUnavailable() {
        return !Feature.INCOGNITO.isAvailableToBuy(app.getProfileManager().getCurrentProfile());
    }

    public void setNotification(NotificationData notification) {
        this.notification = notification;
    }
}
