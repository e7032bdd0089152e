/*
 * A per-key throttle. shouldFetch returns true and records the current time when the key has no
 * entry or its last recorded fetch is older than the timeout; otherwise it returns false. reset
 * forgets a key, so the next shouldFetch for it returns true.
 */
package com.torreria.internal.utils;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

/**
 * Decides whether a key's data may be fetched again: at most once per timeout.
 */
public class RateLimiter<KEY> {

    private final ArrayMap<KEY, Long> timestamps = new ArrayMap<>();
    private final long timeout;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = timestamps.get(key);
        // uptimeMillis does not jump with wall-clock changes, but it does not advance while the
        // device is in deep sleep.
        long now = SystemClock.uptimeMillis();
        // The comparison is strict: with a 10-minute timeout, a call exactly 600000 ms after the
        // last fetch still returns false.
        if (lastFetched == null || now - lastFetched > timeout) {
            timestamps.put(key, now);
            return true;
        }
        return false;
    }

    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }
}
