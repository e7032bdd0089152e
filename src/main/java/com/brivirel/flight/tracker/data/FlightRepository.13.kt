package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.time.TimeListener
import com.brivirel.weatherlive.core.repository.operation.CacheCleanupOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses must supply the coroutine context that startRefresh launches into, and the
 * TimeListener callbacks.
 */
abstract class FlightRepository(
    private val database: PlanesDatabase,
    private val registry: TokenRegistrar,
    private val weatherDataRepository: WeatherDataRepository,
) : CoroutineScope, TimeListener {

    private var fetchTimeSeconds: Long? = null

    // Clears the cached current conditions, keeping the forecast
    fun startRefresh(): Job {
        // Cleanup runs asynchronously, so the cache is cleared only once the returned Job
        // completes; callers that need it cleared must join that Job.
        return launch {
            weatherDataRepository.cacheCleanupOperation.cleanup(
                CacheCleanupOperation.CleanupRequest(
                    needCleanUpCurrent = true,
                    needCleanUpForecast = false
                )
            )
        }
    }

    suspend fun saveRecord(json: String, tag: String) {
        database.getRecordDao().insert(json, tag)
    }

    private companion object
}
