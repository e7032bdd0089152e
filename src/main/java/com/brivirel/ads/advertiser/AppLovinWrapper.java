/*
 * Adapts a generic string-command interface to AppLovin SDK setup. ecex reads an action name from
 * its first argument and calls init or updateConsent with the Context at index 1.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinWrapper implements OptimizerNetworkWrapper {

    public void init(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    /**
     * When GDPR applies, the reported consent follows whether the consent manager allows
     * collecting information. Otherwise consent is reported as granted.
     */
    public void updateConsent(Context context) {
        if (OptimizerConsentManager.gdprApplies()) {
            AppLovinPrivacySettings.setHasUserConsent(OptimizerConsentManager.canCollectInformation(), context);
        } else {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        }
    }

    @Override
    public void ecex(Object... args) {
        // Actions other than "init" and "updateConsent" are ignored. A known action needs a
        // Context at index 1.
        if (args != null && args.length > 0) {
            String action = (String) args[0];
            switch (action) {
                case "init":
                    init((Context) args[1]);
                    break;
                case "updateConsent":
                    updateConsent((Context) args[1]);
                    break;
            }
        }
    }
}
