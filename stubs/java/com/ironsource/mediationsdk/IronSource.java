// Stand-in for the ironSource ad SDK (not available here): keeps the consent the app gives it.
package com.ironsource.mediationsdk;

public final class IronSource {
    private static volatile boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean hasConsent) {
        consent = hasConsent;
    }
}
