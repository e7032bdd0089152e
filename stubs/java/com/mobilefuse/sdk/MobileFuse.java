// Stand-in for the MobileFuse ad SDK (an ad SDK, not run here): the privacy preferences the app
// sets, read back as they were set.
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

public final class MobileFuse {
    private static volatile MobileFusePrivacyPreferences privacyPreferences =
            new MobileFusePrivacyPreferences.Builder().build();

    private MobileFuse() {
    }

    public static MobileFusePrivacyPreferences getPrivacyPreferences() {
        return privacyPreferences;
    }

    public static void setPrivacyPreferences(MobileFusePrivacyPreferences preferences) {
        privacyPreferences = preferences;
    }
}
