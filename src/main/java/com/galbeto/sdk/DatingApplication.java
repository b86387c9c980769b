/*
 * Builds the app's managers in onCreate in a fixed order and hands them out through getters, so
 * any code holding the application can reach them. Before onCreate every getter returns null. Each
 * manager gets the application itself as its context.
 */
package com.galbeto.sdk;

import android.app.Application;

import com.galbeto.multisite.manager.MsNetworkManager;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.ViewFactory;
import com.galbeto.sdk.image.ImageLoader;
import com.galbeto.sdk.payment.PaymentManager;
import com.galbeto.sdk.ui.Navigator;

import de.greenrobot.event.EventBus;

/**
 * Holds the app-wide managers; each is made once when the process starts.
 */
public class DatingApplication extends Application {
    private EventBus eventBus;
    private Preferences preferences;
    private Settings settings;
    private Features features;
    private Dimensions dimensions;
    private MsNetworkManager networkManager;
    private UserManager userManager;
    private ImageLoader imageLoader;
    private Navigator navigator;
    private PaymentManager paymentManager;
    private PhotoUploadManager photoUploadManager;
    private ViewFactory viewFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // One bus per application, so nothing outlives it.
        eventBus = new EventBus();
        preferences = new Preferences(this);
        settings = new Settings(this);
        features = new Features(this);
        dimensions = new Dimensions(this);
        networkManager = new MsNetworkManager(this);
        // Made after the network manager and the bus, so the next two lines can register it with
        // both.
        userManager = new UserManager(this);
        // The user manager is the first receiver, so screens see profiles it has already stored.
        networkManager.register(userManager);
        eventBus.register(userManager);
        imageLoader = new ImageLoader(this);
        navigator = new Navigator(this);
        // From here on, the navigator gets the lifecycle callbacks of every activity in this
        // process.
        registerActivityLifecycleCallbacks(navigator);
        paymentManager = createPaymentManager();
        photoUploadManager = new PhotoUploadManager(this);
        viewFactory = new ViewFactory(this);
    }

    /**
     * An overridable hook: a subclass can supply its own payment manager, but the override runs
     * inside this class's onCreate, before any subclass field set after super.onCreate().
     */
    protected PaymentManager createPaymentManager() {
        return new PaymentManager(this);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Settings getSettings() {
        return settings;
    }

    public Features getFeatures() {
        return features;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public MsNetworkManager getNetworkManager() {
        return networkManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    /**
     * The user manager also answers for profiles in general.
     */
    public UserManager getProfileManager() {
        return userManager;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * The image loader also loads placeholders and user photos.
     */
    public ImageLoader getImageManager() {
        return imageLoader;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public PhotoUploadManager getPhotoUploadManager() {
        return photoUploadManager;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }
}
