package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.CurrentTimeSource
import com.brivirel.weatherlive.core.repository.db.DbOperationFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

class CacheCleanupOperation internal constructor(
    private val timeSource: CurrentTimeSource,
    private val db: DbOperationFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * With both flags off, nothing is deleted. Failures are returned in the result,
     * never thrown.
     */
    suspend fun cleanup(request: CleanupRequest): RepositoryOperationResult<Unit> {
        return withContext(dispatcher) {
            try {
                val currentTime = timeSource.currentTimeMillis()
                // Epoch millis modulo a unit is the time since the last UTC boundary. At 10:25
                // UTC the hour offset is 25 minutes, so hours before 10:00 are deleted, and days
                // before 00:00 of that day.
                val hourCalc = currentTime % TimeUnit.HOURS.toMillis(1)
                val dayCalc = currentTime % TimeUnit.DAYS.toMillis(1)
                if (request.needCleanUpCurrent) {
                    db.deleteHoursOperation.deleteBefore(Date(currentTime - hourCalc))
                }
                if (request.needCleanUpForecast) {
                    db.deleteDaysOperation.deleteBefore(Date(currentTime - dayCalc))
                }
                RepositoryOperationResult()
            } catch (error: Throwable) {
                RepositoryOperationResult(error = error)
            }
        }
    }

    data class CleanupRequest(
        val needCleanUpCurrent: Boolean = true,
        val needCleanUpForecast: Boolean = true
    )
}
