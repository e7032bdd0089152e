/*
 * Holds the rewarded settings, which are written only through the nested Builder. equals and
 * hashCode cover all three fields, and ConfigHolder.setConfig relies on equals to skip a config
 * that has not changed.
 */
package com.ads.config.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Objects;

/**
 * Real implementation of the rewarded config.
 *
 * To get actual rewarded config use {@link RewardedConfigHolder}.
 */
public class RewardedConfigImpl implements RewardedConfig {

    private boolean enabled;
    @Nullable
    private String phoneKey;
    @Nullable
    private String tabletKey;

    private RewardedConfigImpl() {
        // Enabled by default, so a section without the enabled key leaves rewarded ads on.
        enabled = true;
    }

    @Override
    public Observable<Integer> asObservable() {
        return null;
    }

    // Device-specific keys are resolved by the holder
    @Nullable
    @Override
    public String getKey() {
        return null;
    }

    @Nullable
    String getPhoneKey() {
        return phoneKey;
    }

    @Nullable
    String getTabletKey() {
        return tabletKey;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String toString() {
        return "RewardedConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matches the exact class rather than using instanceof, so a subclass instance never
        // equals this one.
        if (o == null || getClass() != o.getClass()) return false;
        RewardedConfigImpl that = (RewardedConfigImpl) o;
        // Objects.equals treats two null keys as equal, so two default configs compare equal and
        // setting one over the other emits no update.
        return enabled == that.enabled &&
                Objects.equals(phoneKey, that.phoneKey) &&
                Objects.equals(tabletKey, that.tabletKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, phoneKey, tabletKey);
    }

    static class Builder {

        /**
         * The builder writes straight into this one instance and build hands that instance out.
         * Setters called after build therefore change the built config, and repeated build calls
         * return the same object.
         */
        private RewardedConfigImpl config;

        Builder() {
            config = new RewardedConfigImpl();
        }

        public RewardedConfigImpl build() {
            return config;
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        Builder setPhoneKey(String key) {
            config.phoneKey = key;
            return this;
        }

        Builder setTabletKey(String key) {
            config.tabletKey = key;
            return this;
        }
    }
}
