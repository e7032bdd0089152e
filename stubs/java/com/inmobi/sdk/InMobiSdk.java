// Stand-in for the InMobi ad SDK (an ad SDK, not run here): keeps the consent object the app
// last sent.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static volatile JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
