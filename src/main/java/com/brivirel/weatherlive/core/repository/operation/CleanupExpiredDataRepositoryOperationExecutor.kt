/*
 * Removes stored hourly and daily weather records older than the current hour and day. It reads
 * the clock from TimeManager and deletes through DbRepository's operations on the injected
 * dispatcher, and any failure is returned inside the result rather than thrown.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.TimeManager
import com.brivirel.weatherlive.core.repository.db.DbRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanupExpiredDataRepositoryOperationExecutor(
    private val timeManager: TimeManager,
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RepositoryOperationExecutor<CleanupExpiredDataRepositoryOperationExecutor.OperationRequest, Unit> {

    data class OperationRequest(
        val removeExpiredWeatherData: Boolean = true,
        val removeLocationInfoWithoutNotExpiredWeatherData: Boolean = false,
    )

    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<Unit> = withContext(computationDispatcher) {
        try {
            val currentTime = timeManager.currentTimeMillis()

            if (request.removeExpiredWeatherData) {
                // Truncate the current time to the start of the hour and of the day
                val currentHour = Date(currentTime - currentTime % TimeUnit.HOURS.toMillis(1))
                // Modulo on epoch milliseconds snaps to UTC boundaries, not local ones; for
                // 8,700,000 ms the hour step gives 8,700,000 − 1,500,000 = 7,200,000.
                val currentDay = Date(currentTime - currentTime % TimeUnit.DAYS.toMillis(1))

                // Both deletes use the same currentTime snapshot, so hours and days are cut
                // against one instant.
                dbRepository.deleteHoursLessThanTimeOperation.execute(currentHour)
                dbRepository.deleteDaysLessThanTimeOperation.execute(currentDay)
            }
            if (request.removeLocationInfoWithoutNotExpiredWeatherData) {
                // no cleanup is performed for this option
            }
            RepositoryOperationResult()
        } catch (e: Throwable) {
            RepositoryOperationResult(null, e)
        }
    }
}
