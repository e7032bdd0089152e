/*
 * Holds the parsed app-open settings: an enabled flag plus separate phone and tablet ad unit keys.
 * Instances are made only through the nested Builder, whose setters write straight into the one
 * object that build returns. equals and hashCode use all three fields, so two configs with the
 * same values match.
 */
package com.ads.config.appopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

/**
 * Implementation of {@link AppOpenConfig}
 */
public class AppOpenConfigImpl implements AppOpenConfig {

    private boolean enabled;

    @Nullable
    private String phoneKey;

    @Nullable
    private String tabletKey;

    /**
     * A new config starts enabled, so input that never sets the flag leaves it on.
     */
    private AppOpenConfigImpl() {
        enabled = true;
    }

    @Override
    public Observable<Integer> asObservable() {
        return null;
    }


    @NonNull
    @Override
    public String toString() {
        return "AppOpenConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppOpenConfigImpl that = (AppOpenConfigImpl) o;

        if (enabled != that.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        return tabletKey != null ? tabletKey.equals(that.tabletKey) : that.tabletKey == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with factor 31; for example, enabled with both keys null gives
        // (1*31+0)*31+0 = 961.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    static class Builder {

        private AppOpenConfigImpl config;

        Builder() {
            config = new AppOpenConfigImpl();
        }

        /**
         * Returns the same object every time rather than a copy, so a setter called after build
         * also changes the config already returned.
         */
        public AppOpenConfigImpl build() {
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
