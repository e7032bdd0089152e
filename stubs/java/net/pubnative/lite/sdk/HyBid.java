// Stand-in for the HyBid (Verve) ad SDK (not available here): set up by initialize, after which
// it hands out its user data manager.
package net.pubnative.lite.sdk;

import android.app.Application;

public final class HyBid {
    private static volatile UserDataManager userDataManager;

    private HyBid() {
    }

    public static void initialize(String appToken, Application application) {
        userDataManager = new UserDataManager();
    }

    public static boolean isInitialized() {
        return userDataManager != null;
    }

    public static UserDataManager getUserDataManager() {
        return userDataManager;
    }
}
