/*
 * Estimates server time in seconds by advancing the repository's cached timestamp by the device
 * time elapsed since its last fetch.
 */
package com.brivirel.flight.tracker.time

import com.brivirel.flight.tracker.data.FlightRepository

class ElapsedTimeTracker(private val dataManager: FlightRepository) {

    fun getStartTime(): Long? {
        return dataManager.cachedTimestamp
    }

    fun getServerTime(): Long? {
        val startTime = getStartTime()
        val currentTime = dataManager.lastFetchTime
        return if (currentTime != null && startTime != null) {
            // For example, cached 1000, fetched at 500 and now 530 returns 1030.
            startTime + (System.currentTimeMillis() / 1000 - currentTime)
        } else null
    }

    fun reset() {
        dataManager.refreshServerTime()
    }

}
