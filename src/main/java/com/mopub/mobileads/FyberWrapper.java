/*
 * Feeds settings from MoPub extras and optimizer commands into the Fyber Inneractive SDK.
 * applyUserSettings copies keywords and user details into an ad request before it is sent. The
 * static test and consent switches change process-wide SDK state. The optimizer can also reach
 * them by name through ecex.
 */
package com.mopub.mobileads;

import android.text.TextUtils;

import com.brivirel.ads.OptimizerNetworkWrapper;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.mopub.common.MoPub;

import java.util.Map;

public final class FyberWrapper implements OptimizerNetworkWrapper {

    private static final String TEST_ENVIRONMENT_CONFIG_NAME = "ia.testEnvironmentConfiguration.name";
    private static final String TEST_ENVIRONMENT_CONFIG_NUMBER = "ia.testEnvironmentConfiguration.number";
    private static final String TEST_ENVIRONMENT_CONFIG_RESPONSE = "ia.testEnvironmentConfiguration.response";

    /**
     * Server keywords win, and the local "keywords" value is used only when the server value is
     * null or empty. The user config is attached even when none of age, gender or zip code was
     * supplied.
     */
    static void applyUserSettings(InneractiveAdRequest request, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        String keywords = serverExtras.get("keywords");
        if (localExtras.containsKey("keywords") && TextUtils.isEmpty(keywords)) {
            keywords = (String) localExtras.get("keywords");
        }

        if (!TextUtils.isEmpty(keywords)) {
            request.setKeywords(keywords);
        }

        InneractiveUserConfig userParams = new InneractiveUserConfig();

        if (localExtras.containsKey("age")) {
            // The age value is turned into text and then parsed, so both 30 and "30" work; text
            // such as "thirty" throws NumberFormatException and leaves age unset.
            try {
                userParams.setAge(Integer.valueOf(localExtras.get("age").toString()));
            } catch (NumberFormatException ignore) {
            }
        }

        if (localExtras.containsKey("gender")) {
            String gender = localExtras.get("gender").toString();
            // Only lowercase "m" and "f" are mapped; any other value, such as "M", leaves gender
            // unset.
            if ("m".equals(gender)) {
                userParams.setGender(InneractiveUserConfig.Gender.MALE);
            } else if ("f".equals(gender)) {
                userParams.setGender(InneractiveUserConfig.Gender.FEMALE);
            }
        }

        if (localExtras.containsKey("zipCode")) {
            userParams.setZipCode((String) localExtras.get("zipCode"));
        }

        request.setUserParams(userParams);
    }

    /**
     * These are JVM-wide system properties, so they stay in force for the rest of the process and
     * affect every later request.
     */
    public static void enableTestMode() {
        System.setProperty(TEST_ENVIRONMENT_CONFIG_NAME, "ia-test");
        System.setProperty(TEST_ENVIRONMENT_CONFIG_NUMBER, "7001");
        System.setProperty(TEST_ENVIRONMENT_CONFIG_RESPONSE, "7003");
    }

    /**
     * Copies MoPub's current answer once; call again whenever that consent state changes, or Fyber
     * keeps the old value.
     */
    public static void updateConsent() {
        InneractiveAdManager.setGdprConsent(MoPub.canCollectPersonalInformation());
    }

    @Override
    public void ecex(Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }

        // The first parameter must be a String naming the action; unknown actions are ignored
        // without error.
        String action = (String) params[0];
        switch (action) {
            case "enableTestAds":
                FyberWrapper.enableTestMode();
                break;
            case "updateConsent":
                FyberWrapper.updateConsent();
                break;
        }
    }
}
