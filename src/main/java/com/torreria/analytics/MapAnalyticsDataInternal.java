/*
 * Adds venue, zone and zoom to the shared analytics fields. Instances come only from the nested
 * Builder, whose build passes the builder to the private constructor, which hands the base fields
 * to BaseAnalyticsData.
 */
package com.torreria.analytics;

/**
 * A zone of a venue viewed on the map, for the map-view analytics.
 */
public final class MapAnalyticsDataInternal extends BaseAnalyticsData {
    public final String venue;
    public final String zone;
    public final Float zoom;

    private MapAnalyticsDataInternal(Builder builder) {
        super(builder);
        venue = builder.venue;
        zone = builder.zone;
        zoom = builder.zoom;
    }

    public static class Builder extends BaseAnalyticsData.Builder<Builder> {
        private String venue;
        private String zone;
        /**
         * Boxed so a zoom that was never set reaches the record as null rather than 0.
         */
        private Float zoom;

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder venue(String venue) {
            this.venue = venue;
            return this;
        }

        public Builder zone(String zone) {
            this.zone = zone;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapAnalyticsDataInternal build() {
            return new MapAnalyticsDataInternal(this);
        }
    }
}
