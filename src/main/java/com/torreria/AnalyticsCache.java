/*
 * Buffers blue-dot location analytics in memory, one buffer per PIContext, and writes them as
 * batches into a local database, then schedules a sync job. Instances are shared through a static
 * map keyed by PIContext. addAnalytics appends to the buffer, and once it holds 20 entries
 * insertCurrentBlueDotCache serialises the whole buffer with Gson into a single general analytics
 * record of type "blueDot". The nested classes are builders for the records that are buffered.
 */
package com.torreria;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torreria.analytics.BaseAnalyticsData;
import com.torreria.db.transactions.PersistedAnalyticsDBTransactions;
import com.torreria.location.BlueDotAnalytics;
import com.torreria.net.requestor.GeneralAnalyticsRequestor;
import com.torreria.sync.PISyncService;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsCache {

    private static final String TAG = AnalyticsCache.class.getSimpleName();

    /**
     * Keying by PIContext relies on its equals and hashCode, so contexts with the same base URL,
     * API key, device id and headers share one cache.
     */
    private static Map<PIContext, AnalyticsCache> sAnalyticsCacheMap = new ConcurrentHashMap<>();

    /**
     * Buffer size at which addAnalytics flushes; with 20, the twentieth entry triggers the
     * database insert.
     */
    private int CACHE_THROTTLE = 20;
    private final Context context;
    private final Gson gson;
    private final PIContext piContext;
    private final PersistedAnalyticsDBTransactions analyticsDbConnection;
    private GeneralAnalyticsRequestor requestor;

    public BlueDotAnalytics analyticCache;

    private AnalyticsCache(@NonNull Context context, @NonNull PIContext piContext) {
        // The instance lives in a static map, so it keeps the application context instead of the
        // caller's.
        this.context = context.getApplicationContext();
        this.piContext = piContext;
        gson = new Gson();
        analyticsDbConnection = new PersistedAnalyticsDBTransactions(context, piContext);
        analyticCache = new BlueDotAnalytics();
    }

    @NonNull
    static AnalyticsCache getInstance(@NonNull Context context, @NonNull PIContext piContext) {
        // Returns the cached instance for an equal PIContext, otherwise creates one and registers
        // it for later calls.
        AnalyticsCache instance = sAnalyticsCacheMap.get(piContext);

        if (instance != null) {
            return instance;
        }

        instance = new AnalyticsCache(context, piContext);
        sAnalyticsCacheMap.put(piContext, instance);

        return instance;
    }

    public void addAnalytics(BaseAnalyticsData baseAnalyticsData) {
        analyticCache.add(baseAnalyticsData);

        // The clear here runs whether or not the insert succeeded, so after a flush attempt at the
        // threshold the buffer always starts empty.
        if (analyticCache.size() >= CACHE_THROTTLE) {
            insertCurrentBlueDotCache();

            // clear the cache
            analyticCache.clear();
        }
    }


    public PersistedAnalyticsDBTransactions getDbConn() {
        return analyticsDbConnection;
    }

    @Deprecated
    public GeneralAnalyticsRequestor getRequestor() {
        return requestor;
    }

    /**
     * Insert a blue dot batch
     */
    public void insertCurrentBlueDotCache() {

        // insert only when there is something in the cache
        if (analyticCache.size() > 0) {
            // This builder is the one from com.torreria.analytics, not the nested
            // GeneralAnalyticsData declared in this class.
            com.torreria.analytics.GeneralAnalyticsData generalAnalyticsData = new com.torreria.analytics.GeneralAnalyticsData.Builder()
                    .custData(gson.toJson(analyticCache.getBlueDotAnalytics()))
                    .genericType("blueDot")
                    .datetime(new Date())
                    .build();

            // A result of -1 is treated as a failed insert; only on success is the sync job
            // scheduled and the buffer cleared, so a direct call that fails keeps the entries for
            // the next attempt.
            long result = analyticsDbConnection.insertNewGeneralAnalyticsData(generalAnalyticsData);

            if (result != -1) {
                PISyncService.scheduleJob(context, piContext);

                analyticCache.clear();
            }
        }
    }

    public void addAnalytics(Location location) {
        // The heading comes from the location's bearing; mapHeading, zone and venue stay at their
        // defaults.
        BlueDotAnalyticsData dotAnalyticsData = new BlueDotAnalyticsData.Builder()
                .heading(location.getBearing())
                .location(location)
                .datetime(new Date())
                .build();
        addAnalytics(dotAnalyticsData);
    }


    /**
     * Blue-dot record that adds heading, map heading, zone and venue to the base analytics fields.
     */
    public static class BlueDotAnalyticsData extends BaseAnalyticsData {

        public float heading;
        public double mapHeading;
        public String zone;
        public String venue;

        protected BlueDotAnalyticsData(Builder builder) {
            super(builder);
            heading = builder.heading;
            mapHeading = builder.mapHeading;
            zone = builder.zone;
            venue = builder.venue;
        }

        /**
         * getThis returns this builder so that setters inherited from the base builder keep
         * returning this concrete type while chaining.
         */
        public static class Builder extends BaseAnalyticsData.Builder<Builder> {
            public float heading;
            public double mapHeading;
            public String zone;
            public String venue;

            public BlueDotAnalyticsData build() {
                return new BlueDotAnalyticsData(this);
            }

            @Override
            protected Builder getThis() {
                return this;
            }

            public Builder heading(float heading) {
                this.heading = heading;
                return this;
            }

            public Builder mapHeading(double mapHeading) {
                this.mapHeading = mapHeading;
                return this;
            }
        }
    }

    /**
     * Record carrying only the base analytics fields, built through its own self-typed builder.
     */
    public static class GeneralAnalyticsData extends BaseAnalyticsData {

        public GeneralAnalyticsData(Builder builder) {
            super(builder);
        }

        public static class Builder extends BaseAnalyticsData.Builder<Builder> {

            public GeneralAnalyticsData build() {
                return new GeneralAnalyticsData(this);
            }

            @Override
            protected Builder getThis() {
                return this;
            }
        }
    }
}
