// Stand-in for the Smaato ad SDK (not available here): the LGPD consent the app gives it; null
// until set.
package com.smaato.sdk.core;

public final class SmaatoSdk {
    private static volatile Boolean lgpdConsentEnabled;

    private SmaatoSdk() {
    }

    public static Boolean isLGPDConsentEnabled() {
        return lgpdConsentEnabled;
    }

    public static void setLgpdConsentEnabled(boolean enabled) {
        lgpdConsentEnabled = enabled;
    }
}
