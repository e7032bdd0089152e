/*
 * Wraps one feed time to live in milliseconds and gives the policy value semantics, so policies
 * with equal ttl compare equal and hash alike.
 */
package com.brivirel.weatherlive.core.repository;

/**
 * Default cache policy for weather data with a configurable feed time to live.
 */
public final class WeatherDataCachePolicy extends WeatherCachePolicy {
    private final long ttlMillis;

    public WeatherDataCachePolicy(long ttlMillis) {
        super(null);
        this.ttlMillis = ttlMillis;
    }

    public final long getTtlMillis() {
        return this.ttlMillis;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof WeatherDataCachePolicy) && this.ttlMillis == ((WeatherDataCachePolicy) obj).ttlMillis);
    }

    @Override
    public int hashCode() {
        long ttl = this.ttlMillis;
        // XORs the high and low 32-bit halves, e.g. ttl 4294967301 (high 1, low 5) hashes to 4.
        return (int) (ttl ^ (ttl >>> 32));
    }

    @Override
    public String toString() {
        long ttl = this.ttlMillis;
        return "DefaultWeatherDataCachePolicy(feedTtl=" + ttl + ")";
    }
}
