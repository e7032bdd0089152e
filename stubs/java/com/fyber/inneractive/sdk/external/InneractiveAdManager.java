// Stand-in for the Fyber Marketplace ad SDK (not available here): the GDPR consent the app
// gives it; null until set.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static volatile Boolean gdprConsent;

    private InneractiveAdManager() {
    }

    public static Boolean getGdprConsent() {
        return gdprConsent;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }
}
