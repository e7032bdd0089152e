/*
 * Holds banner values as plain fields, filled only through the package-private Builder, which
 * defaults enabled to true and leaves keys, slots and the bidding flag unset. Getters return
 * fields as stored, while the interface's getKey, getAmazonBiddingSlot and asObservable return
 * null here. BannerConfigHolder does the device-based choice by reading getPhoneKey, getTabletKey,
 * getPhoneSlot and getTabletSlot. Equality and hashing use only enabled and the two keys.
 */
package com.ads.config.banner;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

/**
 * Real implementation of the banner config.
 *
 * To get actual banner config use {@link BannerConfigHolder}.
 */
public class BannerConfigImpl implements BannerConfig {

    @Nullable
    private String tabletKey;
    @Nullable
    private String phoneKey;
    @Nullable
    private String tabletAmazonBiddingSlot;
    @Nullable
    private String phoneAmazonBiddingSlot;
    private boolean enabled = true;
    private boolean isAmazonBiddingEnabled;

    /**
     * Private so instances come only from Builder.
     */
    private BannerConfigImpl() {
    }

    /**
     * The builder writes straight into one instance and build returns that same object, so a
     * setter called after build still changes the built config.
     */
    static class Builder {
        private BannerConfigImpl config;

        Builder() {
            config = new BannerConfigImpl();
        }

        public BannerConfigImpl build() {
            return config;
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        Builder setIsAmazonBiddingEnabled(boolean isAmazonBiddingEnabled) {
            config.isAmazonBiddingEnabled = isAmazonBiddingEnabled;
            return this;
        }

        Builder setPhoneAmazonBiddingSlot(String phoneAmazonBiddingSlot) {
            config.phoneAmazonBiddingSlot = phoneAmazonBiddingSlot;
            return this;
        }

        Builder setPhoneKey(String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        Builder setTabletAmazonBiddingSlot(String tabletAmazonBiddingSlot) {
            config.tabletAmazonBiddingSlot = tabletAmazonBiddingSlot;
            return this;
        }

        Builder setTabletKey(String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }
    }

    @Override
    public Observable<Integer> asObservable() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerConfigImpl bannerConfig = (BannerConfigImpl) o;

        // Slots and the bidding flag are not compared, so two configs differing only in those are
        // equal; hashCode uses the same three fields so equal configs hash alike.
        if (enabled != bannerConfig.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(bannerConfig.phoneKey) : bannerConfig.phoneKey != null)
            return false;
        return tabletKey != null ? tabletKey.equals(bannerConfig.tabletKey) : bannerConfig.tabletKey == null;
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot() {
        return null;
    }

    @Nullable
    String getPhoneKey() {
        return phoneKey;
    }

    public String getPhoneSlot() {
        return phoneAmazonBiddingSlot;
    }

    @Nullable
    @Override
    public String getKey() {
        return null;
    }

    @Nullable
    String getTabletKey() {
        return tabletKey;
    }

    public String getTabletSlot() {
        return tabletAmazonBiddingSlot;
    }

    @Override
    public int hashCode() {
        // Example: enabled true with both keys null gives 1, then 31*1+0 = 31, then 31*31+0 = 961.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return isAmazonBiddingEnabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Prints only enabled and the two keys, not the slots or the bidding flag.
        return "BannerConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }
}
