// Stand-in for the AppLovin SDK (not available here): one SDK object per process, initialized
// locally; the listener is called on the main thread once initialization is done.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private String mediationProvider;
    private String userIdentifier;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    /**
     * The context is ignored here, while the SDK reads its settings, such as the SDK key, through
     * it.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
