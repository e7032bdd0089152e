/*
 * Holds global settings as plain fields with defaults set at declaration, filled only through the
 * package-private Builder whose setters overwrite single fields. Getters hand back stored values,
 * and asObservable returns null. equals and hashCode cover every field, so configs holding
 * identical values compare equal and hash alike.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * Real implementation of the global config.
 */
public class GlobalConfigImpl implements GlobalConfig {

    private boolean location = true;
    private boolean viewability = true;
    private boolean preventAutoRedirect = false;
    private long preventAutoRedirectDelay = 10000;
    private boolean autoRedirectWebViewData = false;
    private boolean shouldShowConsent = false;
    @Nullable
    private String amazonBiddingAppKey;
    @Nullable
    private String storeUrl;
    /**
     * Arrays.asList gives a fixed-size list backed by an array, where set works but add and remove
     * throw UnsupportedOperationException. setReportableEvents replaces this reference rather than
     * editing the list.
     */
    private List<ReportableEvent> reportableEvents = Arrays.asList(
            ReportableEvent.IMPRESSION, ReportableEvent.CLICK, ReportableEvent.ILRD);

    /**
     * Private so instances come only from Builder.
     */
    private GlobalConfigImpl() {
    }

    /**
     * The builder writes into one instance and build returns it without copying, so setters called
     * after build still alter the returned config, and reusing one builder for two configs makes
     * them the same object.
     */
    static class Builder {
        private GlobalConfigImpl config;

        Builder() {
            config = new GlobalConfigImpl();
        }

        public GlobalConfigImpl build() {
            return config;
        }

        Builder setAmazonBiddingAppKey(String amazonBiddingAppKey) {
            config.amazonBiddingAppKey = amazonBiddingAppKey;
            return this;
        }

        Builder setLocationEnabled(boolean locationEnabled) {
            config.location = locationEnabled;
            return this;
        }

        /**
         * Stores the given list reference as is; a null here makes equals and hashCode throw
         * NullPointerException, since both call methods on reportableEvents.
         */
        Builder setReportableEvents(List<ReportableEvent> reportableEvents) {
            config.reportableEvents = reportableEvents;
            return this;
        }

        Builder setShouldShowConsent(boolean shouldShowConsent) {
            config.shouldShowConsent = shouldShowConsent;
            return this;
        }

        Builder setStoreUrl(String storeUrl) {
            config.storeUrl = storeUrl;
            return this;
        }

        Builder setViewabilityEnabled(boolean viewability) {
            config.viewability = viewability;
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

        GlobalConfigImpl that = (GlobalConfigImpl) o;

        if (location != that.location) return false;
        if (viewability != that.viewability) return false;
        if (preventAutoRedirect != that.preventAutoRedirect) return false;
        if (preventAutoRedirectDelay != that.preventAutoRedirectDelay) return false;
        if (autoRedirectWebViewData != that.autoRedirectWebViewData) return false;
        if (shouldShowConsent != that.shouldShowConsent) return false;
        // Strings are compared null-safely: both null counts as equal, one null does not.
        if (amazonBiddingAppKey != null ? !amazonBiddingAppKey.equals(that.amazonBiddingAppKey) : that.amazonBiddingAppKey != null) return false;
        if (storeUrl != null ? !storeUrl.equals(that.storeUrl) : that.storeUrl != null) return false;
        // List equality goes element by element in order, so the same events in a different order
        // make the configs unequal.
        return reportableEvents.equals(that.reportableEvents);
    }

    @Nullable
    @Override
    public String getAmazonBiddingAppKey() {
        return amazonBiddingAppKey;
    }

    @Override
    public List<ReportableEvent> getReportableEvents() {
        return reportableEvents;
    }

    @Nullable
    @Override
    public String getStoreUrl() {
        return storeUrl;
    }

    @Override
    public int hashCode() {
        int result = (location ? 1 : 0);
        result = 31 * result + (viewability ? 1 : 0);
        result = 31 * result + (preventAutoRedirect ? 1 : 0);
        // Folds the 64-bit delay into an int by XOR of its high and low halves; for the default
        // 10000 the high half is 0, so 10000 is added unchanged.
        result = 31 * result + (int) (preventAutoRedirectDelay ^ (preventAutoRedirectDelay >>> 32));
        result = 31 * result + (autoRedirectWebViewData ? 1 : 0);
        result = 31 * result + (shouldShowConsent ? 1 : 0);
        result = 31 * result + (amazonBiddingAppKey != null ? amazonBiddingAppKey.hashCode() : 0);
        result = 31 * result + (storeUrl != null ? storeUrl.hashCode() : 0);
        result = 31 * result + reportableEvents.hashCode();
        return result;
    }

    @Override
    public boolean isLocationEnabled() {
        return location;
    }

    @Override
    public boolean isViewabilityEnabled() {
        return viewability;
    }

    @Override
    public boolean shouldShowConsent() {
        return shouldShowConsent;
    }

    @Override
    public String toString() {
        return "GlobalConfigImpl{" +
                "location=" + location +
                ", viewability=" + viewability +
                ", preventAutoRedirect=" + preventAutoRedirect +
                ", preventAutoRedirectDelay=" + preventAutoRedirectDelay +
                ", autoRedirectWebViewData=" + autoRedirectWebViewData +
                ", shouldShowConsent=" + shouldShowConsent +
                ", amazonBiddingAppKey='" + amazonBiddingAppKey + '\'' +
                ", storeUrl='" + storeUrl + '\'' +
                ", reportableEvent='" + reportableEvents + '\'' +
                '}';
    }
}
