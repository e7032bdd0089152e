// Stand-in for the AppLovin SDK (not available here): the configuration the SDK gets at start.
// There is no server here, so the country is the device locale's.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }
}
