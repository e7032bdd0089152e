// Stand-in for the Pangle ad SDK (not served here): the GDPR consent value the app hands it.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static volatile int gdprConsent = -1;

    private PAGConfig() {
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }

    public static int getGDPRConsent() {
        return gdprConsent;
    }
}
