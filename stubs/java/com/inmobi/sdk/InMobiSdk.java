// Stand-in for the InMobi ad SDK (not available here): keeps the GDPR consent object the app
// gives it.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static volatile JSONObject gdprConsent = new JSONObject();

    private InMobiSdk() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
