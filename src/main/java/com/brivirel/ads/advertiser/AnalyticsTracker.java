/*
 * A lazily created singleton that forwards ad impressions, clicks and revenue payloads. init
 * stores the analytics receiver in a volatile field; each track call reads it once and skips
 * forwarding while it is null, so events sent before init are only debug-logged. Revenue payloads
 * also fan out to every registered listener, which alone receive the series id with them.
 */
package com.brivirel.ads.advertiser;

import androidx.annotation.Nullable;

import com.brivirel.ads.AdLogger;
import com.brivirel.ads.advertiser.analytics.PlatformsAnalytics;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Collects the ad events of every format: impressions and clicks go to the platforms analytics
 * when one is set, impression-level revenue (a JSON payload) goes to it and to every
 * {@link IlrdListener}.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static final String SERIES = "series";

    private static volatile AnalyticsTracker sInstance;

    /**
     * A copy-on-write set: adding the same listener twice keeps one entry, and trackRevenue
     * iterates a snapshot, so a listener may remove itself inside onIlrd.
     */
    private final Set<IlrdListener> mIlrdListeners = new CopyOnWriteArraySet<>();
    @Nullable
    private volatile TrackerAdjustConfig mAdjustConfig;
    @Nullable
    private volatile PlatformsAnalytics mPlatformsAnalytics;

    /**
     * Receives each impression-level revenue payload with the id of its ad series, if any.
     */
    public interface IlrdListener {
        void onIlrd(String json, @Nullable String series);
    }

    private AnalyticsTracker() {
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads, so at most one is created.
     */
    public static AnalyticsTracker getInstance() {
        if (sInstance == null) {
            synchronized (AnalyticsTracker.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsTracker();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call replaces both fields, so passing null stops forwarding to the analytics receiver.
     */
    public static void init(@Nullable TrackerAdjustConfig adjustConfig, @Nullable PlatformsAnalytics platformsAnalytics) {
        AnalyticsTracker tracker = getInstance();
        tracker.mAdjustConfig = adjustConfig;
        tracker.mPlatformsAnalytics = platformsAnalytics;
    }

    public void addIlrdListener(IlrdListener listener) {
        mIlrdListeners.add(listener);
    }

    public void removeIlrdListener(IlrdListener listener) {
        mIlrdListeners.remove(listener);
    }

    public void trackImpression(String network, AdType type, @Nullable String series) {
        AdLogger.log(TAG, "impression: " + type.getValue() + " " + network);
        // Read once into a local so a concurrent init cannot turn the field null between the check
        // and the call.
        PlatformsAnalytics analytics = mPlatformsAnalytics;
        if (analytics != null) {
            analytics.trackImpression(network, type, context(series));
        }
    }

    public void trackClick(String network, AdType type, @Nullable String series) {
        AdLogger.log(TAG, "click: " + type.getValue() + " " + network);
        PlatformsAnalytics analytics = mPlatformsAnalytics;
        if (analytics != null) {
            analytics.trackClick(network, type, context(series));
        }
    }

    public void trackRewardedImp(String network) {
        trackImpression(network, AdType.REWARDED, null);
    }

    public void trackRewardedClick(String network) {
        trackClick(network, AdType.REWARDED, null);
    }

    public void trackRevenue(String json, @Nullable String series) {
        AdLogger.log(TAG, "revenue: " + json);
        PlatformsAnalytics analytics = mPlatformsAnalytics;
        if (analytics != null) {
            analytics.trackIlrd(json);
        }
        for (IlrdListener listener : mIlrdListeners) {
            listener.onIlrd(json, series);
        }
    }

    @Nullable
    private static Map<String, Object> context(@Nullable String series) {
        // A null series gives a null context; "s1" gives the one-entry map {series=s1}.
        return series == null ? null : Collections.singletonMap(SERIES, series);
    }
}
