/*
 * Makes sure a location carries an id issued by the weather server. A location from another
 * provider is sent to the network repository's assign operation, and the returned id replaces its
 * own while its provider becomes WEATHER_LIVE. A WEATHER_LIVE location is returned unchanged and
 * makes no network call. Errors are wrapped in the result, and blockingExecute lets non-coroutine
 * callers wait on the same path.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationInfoProvider
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Allow to assign location to the weather server
 */
class AssignLocationToBrivirelServerRepositoryOperationExecutor(
    private val networkRepository: NetworkRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<AssignLocationToBrivirelServerRepositoryOperationExecutor.OperationRequest, LocationInfo> {

    data class OperationRequest(val location: LocationInfo)

    /**
     * Does NOT ignore current thread interrupt
     */
    @Throws(InterruptedException::class)
    fun blockingExecute(request: OperationRequest): RepositoryOperationResult<LocationInfo> {
        /**
         * This blocks the calling thread until execute finishes. Failures inside execute already
         * come back folded into the returned result.
         */
        return runBlocking { execute(request) }
    }

    /**
     * Assign location specified in [OperationRequest.location] to the weather server.
     */
    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<LocationInfo> =
        withContext(computationDispatcher) {
            try {
                var locationInfo = request.location
                // The provider is the only check here, so a WEATHER_LIVE location is trusted to
                // already hold a server id.
                if (locationInfo.provider != LocationInfoProvider.WEATHER_LIVE) {
                    val locationId = networkRepository.assignLocationOperation.execute(locationInfo.location)

                    // Insert assigned id and update provider
                    locationInfo = locationInfo.copy(
                        id = locationId,
                        provider = LocationInfoProvider.WEATHER_LIVE
                    )
                }
                return@withContext RepositoryOperationResult(locationInfo)

            } catch (t: Throwable) {
                RepositoryOperationResult(null, t)
            }
        }
}
