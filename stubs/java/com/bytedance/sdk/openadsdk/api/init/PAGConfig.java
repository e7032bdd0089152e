// Stand-in for the Pangle ad SDK (not available here): the GDPR consent the app gives it,
// 1 for consent, 0 for none, -1 while unset.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static volatile int gdprConsent = -1;

    private PAGConfig() {
    }

    public static int getGDPRConsent() {
        return gdprConsent;
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }
}
