// Stand-in for the AppLovin SDK (not available here): the user's consent, kept in the app's
// shared preferences.
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppLovinPrivacySettings {
    private static final String PREFS = "applovin_privacy";
    private static final String KEY_CONSENT = "has_user_consent";

    private AppLovinPrivacySettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setHasUserConsent(boolean hasConsent, Context context) {
        prefs(context).edit().putBoolean(KEY_CONSENT, hasConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return prefs(context).getBoolean(KEY_CONSENT, false);
    }

    public static boolean isUserConsentSet(Context context) {
        return prefs(context).contains(KEY_CONSENT);
    }
}
