// Stand-in for the MoPub SDK (not available here): the adapter that loaded an ad unit.
package com.mopub.mobileads;

public class AdAdapter {
    private final String baseAdClassName;

    public AdAdapter(String baseAdClassName) {
        this.baseAdClassName = baseAdClassName;
    }

    public String getBaseAdClassName() {
        return baseAdClassName;
    }
}
