/*
 * Reads every stored location from the database, collects their ids, and then reads the weather
 * data for those ids at the requested time. The work runs on the computation dispatcher. Any
 * throwable from either read is caught and returned as a result that holds the error instead of a
 * value, so callers inspect the result rather than catching.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.db.DbRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Allow to fetch all weather data in the repository for now date
 */
class AllWeatherDataRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<AllWeatherDataRepositoryOperationExecutor.OperationRequest, List<LocationWeather>> {

    data class OperationRequest(val now: Date)

    /**
     * Fetch weather data for all locations stored in the repository for [OperationRequest.now].
     */
    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<List<LocationWeather>> =
        withContext(computationDispatcher) {
            try {
                val locations = dbRepository.readAllLocationDataOperation.execute()
                // The ids keep the order in which the locations were read. They are the only thing
                // passed on to the weather read.
                val locationIds = locations.map {
                    it.locationInfo.id
                }

                val weatherDataList = dbRepository.readWeatherDataOperation.execute(
                    now = request.now,
                    locationIds
                )

                // The list is wrapped as a successful result with no error set.
                RepositoryOperationResult(weatherDataList)

            } catch (t: Throwable) {
                RepositoryOperationResult(null, t)
            }
        }
}
