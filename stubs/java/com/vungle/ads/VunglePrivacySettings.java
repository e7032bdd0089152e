// Stand-in for the Vungle (Liftoff) ad SDK (an ad SDK, not run here): the GDPR status the app sets,
// "opted_in" or "opted_out", and the consent message version.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile String gdprStatus;
    private static volatile String gdprMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn ? "opted_in" : "opted_out";
        gdprMessageVersion = messageVersion;
    }

    public static String getGDPRStatus() {
        return gdprStatus;
    }
}
