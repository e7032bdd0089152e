// Stand-in for the MoPub SDK (not available here): the SDK start configuration.
package com.mopub.common;

public class SdkConfiguration {
    private final MediationSettings[] mediationSettings;

    public SdkConfiguration(MediationSettings... mediationSettings) {
        this.mediationSettings = mediationSettings;
    }

    public MediationSettings[] getMediationSettings() {
        return mediationSettings;
    }
}
