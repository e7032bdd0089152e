// Stand-in for the OneTrust headless SDK (not served by the registry). It keeps the user's choice
// per consent group in shared preferences and asks for it with a plain two-button dialog instead of
// OneTrust's banner; nothing is downloaded from OneTrust.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "ot_stand_in_consent";
    private static final String KEY_SUBMITTED = "submitted";
    private static final String KEY_ALL_GROUPS = "all_groups";

    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private boolean started;

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Fails when the domain URL or the domain id is empty, as the real SDK cannot load its data then.
     */
    public void startSDK(String domainURL, String domainIdentifier, String languageCode, Object params,
                         OTCallback callback) {
        if (domainURL == null || domainURL.isEmpty() || domainIdentifier == null || domainIdentifier.isEmpty()) {
            callback.onFailure(new OTResponse(400, "domain URL and domain id are required"));
            return;
        }
        started = true;
        callback.onSuccess(new OTResponse(200, "started"));
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    /**
     * The banner is due until the user has submitted a choice once.
     */
    public boolean shouldShowBanner() {
        return started && !prefs.getBoolean(KEY_SUBMITTED, false);
    }

    /**
     * 1 when the group is consented, 0 when refused, -1 before any choice.
     */
    public int getConsentStatusForGroupId(String groupId) {
        if (!prefs.getBoolean(KEY_SUBMITTED, false)) return -1;
        return prefs.getInt(groupId, prefs.getInt(KEY_ALL_GROUPS, 0));
    }

    public void showBannerUI(AppCompatActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Allow personalised ads and analytics?")
                .setPositiveButton("Accept all", (d, w) -> {
                    submit(1);
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onBannerClickedAcceptAll();
                })
                .setNegativeButton("Reject all", (d, w) -> {
                    submit(0);
                    for (OTEventListener l : new ArrayList<>(listeners)) l.onBannerClickedRejectAll();
                })
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(d -> {
            for (OTEventListener l : new ArrayList<>(listeners)) {
                l.onHideBanner();
                l.allSDKViewsDismissed(null);
            }
        });
        dialog.show();
        for (OTEventListener l : new ArrayList<>(listeners)) l.onShowBanner();
    }

    private void submit(int status) {
        prefs.edit().putBoolean(KEY_SUBMITTED, true).putInt(KEY_ALL_GROUPS, status).apply();
    }
}
