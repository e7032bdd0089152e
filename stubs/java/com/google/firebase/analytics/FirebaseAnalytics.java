// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which can't run here:
// the app has no Firebase project settings. Keeps the collection switch, consent and user
// properties the app sets, per process.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAnalytics {
    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE }

    public enum ConsentStatus { GRANTED, DENIED }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private volatile boolean collectionEnabled = true;
    private final Map<ConsentType, ConsentStatus> consent = new ConcurrentHashMap<>();
    private final Map<String, String> userProperties = new ConcurrentHashMap<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
