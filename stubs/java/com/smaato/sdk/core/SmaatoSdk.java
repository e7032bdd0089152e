// Stand-in for the Smaato ad SDK (not served here): the LGPD consent, unset until the app sets it.
package com.smaato.sdk.core;

public final class SmaatoSdk {
    private static volatile Boolean lgpdConsentEnabled;

    private SmaatoSdk() {
    }

    public static void setLgpdConsentEnabled(boolean enabled) {
        lgpdConsentEnabled = enabled;
    }

    public static Boolean isLGPDConsentEnabled() {
        return lgpdConsentEnabled;
    }
}
