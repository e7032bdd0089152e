/*
 * Turns the values gathered by a fluent builder into immutable analytics fields. The date becomes
 * a string, a Location is split into latitude, longitude and an optional accuracy, and x/y pass
 * through unchanged. Each subclass extends both this class and its self-typed builder, so
 * inherited setters keep returning the subclass builder.
 */
package com.torreria.analytics;

import android.location.Location;

import androidx.annotation.Nullable;

import com.torreria.internal.utils.StringUtils;

import java.util.Date;

/**
 * What every analytics record sends: when it happened, where the device was (when known), its map
 * x/y and the customer's own data.
 */
public abstract class BaseAnalyticsData {

    @Nullable public final String datetime;
    @Nullable public final String custData;
    @Nullable public final Double lat;
    @Nullable public final Double lng;
    @Nullable public final Float accuracy;
    @Nullable public final Float x;
    @Nullable public final Float y;

    protected BaseAnalyticsData(Builder<?> builder) {
        // A null date stays null; otherwise its epoch milliseconds are handed to StringUtils for
        // formatting.
        this.datetime = builder.datetime == null ? null : StringUtils.getDatetimeInString(builder.datetime.getTime());
        this.custData = builder.custData;
        if (builder.location != null) {
            this.lat = builder.location.getLatitude();
            this.lng = builder.location.getLongitude();
            // Accuracy is read only when the fix reports one, because getAccuracy returns 0
            // otherwise and 0 would look like an exact position.
            this.accuracy = builder.location.hasAccuracy() ? builder.location.getAccuracy() : null;
        } else {
            this.lat = null;
            this.lng = null;
            this.accuracy = null;
        }
        this.x = builder.x;
        this.y = builder.y;
    }

    /**
     * T is the concrete builder, returned by getThis, so a chain such as datetime(d).venue(v)
     * compiles on a subclass builder.
     */
    public abstract static class Builder<T extends Builder<T>> {
        private Date datetime;
        private String custData;
        private Location location;
        /**
         * Boxed so an unset x or y reaches the record as null. The setters take primitives, so
         * once a value is set it cannot be cleared.
         */
        private Float x;
        private Float y;

        protected abstract T getThis();

        public T datetime(Date datetime) {
            this.datetime = datetime;
            return getThis();
        }

        public T custData(String custData) {
            this.custData = custData;
            return getThis();
        }

        public T location(Location location) {
            this.location = location;
            return getThis();
        }

        public T x(float x) {
            this.x = x;
            return getThis();
        }

        public T y(float y) {
            this.y = y;
            return getThis();
        }
    }
}
