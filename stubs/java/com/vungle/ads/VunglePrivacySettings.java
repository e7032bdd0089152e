// Stand-in for the Vungle (Liftoff) ad SDK (not available here): the GDPR status the app gives
// it, "opted_in" or "opted_out", and "unknown" until set.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile String gdprStatus = "unknown";
    private static volatile String gdprMessageVersion = "";

    private VunglePrivacySettings() {
    }

    public static String getGDPRStatus() {
        return gdprStatus;
    }

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn ? "opted_in" : "opted_out";
        gdprMessageVersion = messageVersion;
    }
}
