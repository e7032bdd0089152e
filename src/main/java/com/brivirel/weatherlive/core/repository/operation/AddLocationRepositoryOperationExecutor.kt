package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationInfoProvider
import com.brivirel.weatherlive.core.repository.base.model.LocationMetaInfo
import com.brivirel.weatherlive.core.repository.db.DbRepository
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Adds a [LocationInfo] to the local data source.
 */
class AddLocationRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val networkRepository: NetworkRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<AddLocationRepositoryOperationExecutor.OperationRequest, LocationData> {

    /**
     * Adds location, blocking the current thread until done.
     *
     * @param request [OperationRequest] to be added.
     *
     * @return [RepositoryOperationResult] and its content. Holds an [IOException] if the saved location can't be read.
     */
    @Throws(InterruptedException::class)
    fun blockingExecute(request: OperationRequest): RepositoryOperationResult<LocationData> {
        // The calling thread waits until execute finishes; the work itself runs on
        // computationDispatcher.
        return runBlocking {
            return@runBlocking execute(request)
        }
    }

    /**
     * Adds location.
     *
     * @param request [OperationRequest] to be added.
     *
     * @return [RepositoryOperationResult] and its content. Holds an [IOException] if the saved location can't be read.
     */
    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<LocationData> {
        return withContext(computationDispatcher) {
            try {
                val dbLocationInfo = if (request.location.provider == LocationInfoProvider.WEATHER_LIVE) {
                    // Location provider is Weather Live
                    request.location
                } else {
                    // Location provided needs to fetch id
                    val id = networkRepository.assignLocationOperation.execute(request.location.location)
                    // The network-assigned id replaces the caller's id, and the provider becomes
                    // WEATHER_LIVE, so the lookup and the saved record both use that id.
                    request.location.copy(id = id, provider = LocationInfoProvider.WEATHER_LIVE)
                }
                // Try to get an location data from local data source
                var locationData = dbRepository.readLocationDataOperation
                    .execute(listOf(dbLocationInfo.id))
                    .firstOrNull()
                // A record already stored under this id is returned unchanged, so adding the same
                // location twice keeps its existing meta info.
                if (locationData == null) {
                    // Create new location data and save it to local source
                    val newLocationMetaInfo = LocationMetaInfo()
                    val newLocationData = LocationData(dbLocationInfo, newLocationMetaInfo)
                    // The saved record is read back rather than returned directly, so the caller
                    // gets the stored form.
                    dbRepository.saveLocationDataOperation.execute(newLocationData)
                    // Read saved location again
                    locationData = dbRepository.readLocationDataOperation
                        .execute(listOf(dbLocationInfo.id))
                        .firstOrNull()
                }
                // Still null after saving means the write couldn't be read back; this becomes an
                // IOException instead of a null result.
                if (locationData == null) {
                    RepositoryOperationResult(exception = IOException("Can't read after save location ${dbLocationInfo.id}"))
                } else {
                    RepositoryOperationResult(locationData)
                }
            } catch (throwable: Throwable) {
                // Network and database failures come back inside the result instead of propagating
                // to the caller.
                RepositoryOperationResult(exception = throwable)
            }
        }
    }

    data class OperationRequest(val location: LocationInfo)
}
