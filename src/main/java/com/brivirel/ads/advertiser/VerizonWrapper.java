/*
 * Dispatches string commands from ecex to Verizon ads SDK settings: location reporting, privacy
 * data and verbose logging. Each action reads its single argument at index 1, which is a Boolean
 * or a Context.
 */
package com.brivirel.ads.advertiser;

import android.content.Context;
import android.util.Log;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.verizon.ads.DataPrivacy;
import com.verizon.ads.VASAds;

public class VerizonWrapper implements OptimizerNetworkWrapper {

    /**
     * Exceptions from the SDK call are swallowed, so failures are never reported to the caller.
     */
    public void setReportLocation(boolean enable) {
        try {
            VASAds.setLocationEnabled(enable);
        } catch (Exception ignored) { }
    }

    /**
     * Builds privacy data only when GDPR applies; outside GDPR nothing is sent. The GDPR and CCPA
     * strings are each set only when non-empty. The built object is passed to the SDK even when
     * neither string was set.
     */
    public void updateConsent(Context context) {
        if (OptimizerConsentManager.gdprApplies()) {
            DataPrivacy.Builder builder = new DataPrivacy.Builder();
            String gdprConsent = OptimizerConsentManager.gdprConsentString(context);
            if (!gdprConsent.isEmpty()) {
                builder.setGdprConsent(gdprConsent);
            }
            String ccpaConsent = OptimizerConsentManager.ccpaConsentString(context);
            if (!ccpaConsent.isEmpty()) {
                builder.setCcpaPrivacy(ccpaConsent);
            }
            VASAds.setDataPrivacy(builder.build());
        }
    }

    /**
     * Passing false does nothing; it does not lower the log level.
     */
    public void enableTestAds(boolean enable) {
        if (enable) {
            VASAds.setLogLevel(Log.VERBOSE);
        }
    }

    @Override
    public void ecex(Object... args) {
        if (args != null && args.length > 0) {
            String action = (String) args[0];
            switch (action) {
                case "setReportLocation":
                    setReportLocation((Boolean) args[1]);
                    break;
                case "updateConsent":
                    updateConsent((Context) args[1]);
                    break;
                case "enableTestAds":
                    enableTestAds((Boolean) args[1]);
                    break;
            }
        }
    }
}
