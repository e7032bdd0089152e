// Stand-in for the Fyber (DT Exchange) ad SDK (not served here): the GDPR consent, unset until
// the app sets it.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static volatile Boolean gdprConsent;

    private InneractiveAdManager() {
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static Boolean getGdprConsent() {
        return gdprConsent;
    }
}
