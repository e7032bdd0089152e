// Stand-in for the Verve HyBid ad SDK's consent store (an ad SDK, not run here): the user's
// answer, kept in the app's shared preferences.
package net.pubnative.lite.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDataManager {
    private static final String KEY_CONSENT = "gdpr_consent";
    private final SharedPreferences prefs;

    public UserDataManager(Context context) {
        prefs = context.getSharedPreferences("hybid_user_data", Context.MODE_PRIVATE);
    }

    public boolean canCollectData() {
        return prefs.getBoolean(KEY_CONSENT, false);
    }

    public void grantConsent() {
        prefs.edit().putBoolean(KEY_CONSENT, true).apply();
    }

    public void denyConsent() {
        prefs.edit().putBoolean(KEY_CONSENT, false).apply();
    }
}
