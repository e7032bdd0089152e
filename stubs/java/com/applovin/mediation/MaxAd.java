// Stand-in for the AppLovin MAX SDK (not available here): one loaded ad. The stand-in network
// is named "Placeholder" and pays no revenue.
package com.applovin.mediation;

import androidx.annotation.Nullable;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "Placeholder";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Nullable
    public String getPlacement() {
        return null;
    }

    @Nullable
    public String getCreativeId() {
        return null;
    }

    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId='" + adUnitId + "', format=" + format + '}';
    }
}
