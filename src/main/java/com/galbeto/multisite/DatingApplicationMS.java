/*
 * Builds the multisite app's own managers on top of the sdk application and hands them out through
 * getters, so activities and managers reach shared state through the application object. Start-up
 * order matters: the session manager exists before the base class sets up, and the rest are built
 * after it. A signed-in user is sent from the sign-in flow to MainActivity, and the sign-in
 * activities kept in the ActivityRegistry are closed behind it.
 */
package com.galbeto.multisite;

import android.content.Intent;

import com.galbeto.multisite.manager.ActivityRegistry;
import com.galbeto.multisite.manager.DeferredActionManager;
import com.galbeto.multisite.manager.MsNetworkManager;
import com.galbeto.multisite.manager.SessionManager;
import com.galbeto.multisite.manager.SessionTracker;
import com.galbeto.multisite.manager.SettingsManager;
import com.galbeto.multisite.manager.Tracker;
import com.galbeto.multisite.payment.managers.MultisitePaymentManager;
import com.galbeto.multisite.social.SocialLoginHelper;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.multisite.ui.dialogs.PromoDialogManager;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.payment.PaymentManager;

/**
 * The application of the multisite app: the sdk's managers plus sign-in, promos and settings.
 */
public class DatingApplicationMS extends DatingApplication {
    private SessionManager sessionManager;
    private ActivityRegistry activityRegistry;
    private FragmentMediator fragmentMediator;
    private Tracker tracker;
    private SessionTracker sessionTracker;
    private PromoDialogManager promoDialogManager;
    private SocialLoginHelper socialLoginHelper;
    private DeferredActionManager deferredActionManager;
    private SettingsManager settingsManager;

    @Override
    public void onCreate() {
        // Built before super.onCreate so that getSessionManager never returns null to code that
        // runs during the base class's set-up, since UserManager and MsNetworkManager both call
        // it.
        sessionManager = new SessionManager(this);
        super.onCreate();
        activityRegistry = new ActivityRegistry();
        fragmentMediator = new FragmentMediator(this);
        tracker = new Tracker();
        // Built after super.onCreate because it takes the base class's settings, where launches
        // are counted.
        sessionTracker = new SessionTracker(getSettings());
        promoDialogManager = new PromoDialogManager(this);
        socialLoginHelper = new SocialLoginHelper();
        deferredActionManager = new DeferredActionManager();
        settingsManager = new SettingsManager(this);
    }

    @Override
    protected PaymentManager createPaymentManager() {
        // The base class gets its payment manager through this method, and returning the multisite
        // one is what lets PaymentFragment cast getPaymentManager() to MultisitePaymentManager.
        return new MultisitePaymentManager(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The UI went out of sight: the next resume starts a new session.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            sessionTracker.onAppHidden();
        }
    }

    /**
     * A signed-in user goes on to the main screen, unless a logout is on its way.
     */
    public void onAuthActivityCreated() {
        // A sticky LogoutEvent still on the bus means a sign-out was posted, so the user stays on
        // this screen even though a token is stored.
        if (sessionManager.hasSession() && getEventBus().getStickyEvent(LogoutEvent.class) == null) {
            openMainScreen();
        }
    }

    public void openMainScreen() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
        // After the start is asked for, every sign-in activity still in the registry is finished
        // and the registry is emptied.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        activityRegistry.finishAll();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public ActivityRegistry getActivityRegistry() {
        return activityRegistry;
    }

    public FragmentMediator getFragmentMediator() {
        return fragmentMediator;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public PromoDialogManager getPromoDialogManager() {
        return promoDialogManager;
    }

    public SocialLoginHelper getSocialLoginHelper() {
        return socialLoginHelper;
    }

    public DeferredActionManager getDeferredActionManager() {
        return deferredActionManager;
    }

    /**
     * The network manager also sends the app's own requests.
     */
    public MsNetworkManager getServerManager() {
        // The base class's network manager is typed here as MsNetworkManager, so the app's own
        // actions and receivers go through the same single queue.
        return getNetworkManager();
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }
}
