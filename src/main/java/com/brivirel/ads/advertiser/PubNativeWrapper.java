/*
 * Routes string commands from the generic ecex entry point to HyBid calls: initialization with an
 * app token, test mode, location updates, consent, and replacing the app token. The argument
 * positions depend on the action. init expects an Application and a token, setReportLocation
 * expects a Boolean, and setAppToken expects a String.
 */
package com.brivirel.ads.advertiser;

import android.app.Application;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;

import net.pubnative.lite.sdk.HyBid;

public class PubNativeWrapper implements OptimizerNetworkWrapper {

    private void init(Application application, String appToken) {
        HyBid.initialize(appToken, application);
    }

    private void enableTestMode() {
        HyBid.setTestMode(true);
    }

    /**
     * Makes a grant or deny call only when GDPR applies. Outside GDPR this method leaves HyBid's
     * consent state untouched.
     */
    private void updateConsent() {
        if (OptimizerConsentManager.gdprApplies()) {
            if (OptimizerConsentManager.canCollectInformation()) {
                HyBid.getUserDataManager().grantConsent();
            } else {
                HyBid.getUserDataManager().denyConsent();
            }
        }
    }

    private void setReportLocation(boolean enable) {
        if (enable) {
            HyBid.getLocationManager().startLocationUpdates();
        } else {
            HyBid.getLocationManager().stopLocationUpdates();
        }
    }

    private void setAppToken(String appToken) {
        HyBid.setAppToken(appToken);
    }

    @Override
    public void ecex(Object... args) {
        // Unknown actions fall through without effect. A wrong argument type for a known action
        // throws ClassCastException at the cast.
        if (args != null && args.length > 0) {
            String action = (String) args[0];
            switch (action) {
                case "init":
                    init((Application) args[1], (String) args[2]);
                    break;
                case "setReportLocation":
                    setReportLocation((Boolean) args[1]);
                    break;
                case "enableTestAds":
                    enableTestMode();
                    break;
                case "updateConsent":
                    updateConsent();
                    break;
                case "setAppToken":
                    setAppToken((String) args[1]);
                    break;
            }
        }
    }
}
