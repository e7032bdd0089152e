/*
 * Estimates the current server time by adding the seconds elapsed on the device since the locally
 * saved time to the data manager's last updated timestamp.
 */
package com.brivirel.flight.tracker.time

import com.brivirel.flight.tracker.data.DataManagerAbs

class TimeManager(private val dataManager: DataManagerAbs) {

    val lastUpdatedTimestamp: Long?
        get() {
            return dataManager.lastUpdatedTimestamp
        }

    val serverTimestamp: Long?
        get() {
            val ts = lastUpdatedTimestamp
            val localSavedTime = dataManager.localSavedTime
            return if (localSavedTime != null && ts != null) {
                val currentTime = System.currentTimeMillis() / 1000
                // Both values are in seconds: ts 1000, saved 900, now 960 gives 1060.
                ts + (currentTime - localSavedTime)
            } else null
        }

    fun updateTimestamp() {
        dataManager.updateTimestamp()
    }
}
