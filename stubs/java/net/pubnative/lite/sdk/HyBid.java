// Stand-in for the Verve HyBid ad SDK (an ad SDK, not run here): initialized once an app token is
// given; holds the user data manager.
package net.pubnative.lite.sdk;

import android.app.Application;

public final class HyBid {
    private static volatile String appToken;
    private static volatile UserDataManager userDataManager;

    private HyBid() {
    }

    public static void initialize(String token, Application application) {
        userDataManager = new UserDataManager(application);
        appToken = token;
    }

    public static boolean isInitialized() {
        return appToken != null;
    }

    public static String getAppToken() {
        return appToken;
    }

    public static UserDataManager getUserDataManager() {
        return userDataManager;
    }
}
