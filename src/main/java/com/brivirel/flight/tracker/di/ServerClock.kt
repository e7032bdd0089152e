package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.weatherlive.core.repository.CurrentTimeSource
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/**
 * [CurrentTimeSource] backed by the [ElapsedTimeTracker] time (in seconds),
 * falling back to the device clock when that time is not known.
 */
internal class ServerClock(private val scope: Scope) : CurrentTimeSource {

    /**
     * The tracker is looked up on every call. Seconds become millis, e.g. 90 s gives 90_000 ms; a
     * null start time falls back to System.currentTimeMillis().
     */
    override fun currentTimeMillis(): Long {
        return scope.get<ElapsedTimeTracker>().getStartTime()?.let { seconds ->
            TimeUnit.SECONDS.toMillis(seconds)
        } ?: System.currentTimeMillis()
    }
}
