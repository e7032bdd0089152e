// Stand-in for the ironSource ad SDK (not served here): the consent the app sets.
package com.ironsource.mediationsdk;

public final class IronSource {
    private static volatile Boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean hasConsent) {
        consent = hasConsent;
    }
}
