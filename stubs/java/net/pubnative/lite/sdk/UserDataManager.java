// Stand-in for the HyBid (Verve) ad SDK (not available here): whether the user lets it collect
// data; no consent until granted.
package net.pubnative.lite.sdk;

public class UserDataManager {
    private volatile boolean consentGranted;

    public boolean canCollectData() {
        return consentGranted;
    }

    public void grantConsent() {
        consentGranted = true;
    }

    public void denyConsent() {
        consentGranted = false;
    }
}
