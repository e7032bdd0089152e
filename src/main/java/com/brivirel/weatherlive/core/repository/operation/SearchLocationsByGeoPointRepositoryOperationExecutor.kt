/*
 * Asks the network repository for location info matching a geo-point and locale, switching to
 * computationDispatcher so the work leaves the caller's thread. The result is returned as a
 * RepositoryOperationResult, and thrown errors come back the same way, so execute does not let
 * exceptions from the operation escape.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Executes search by geo-point operation on the [NetworkRepository]
 *
 * @param computationDispatcher specifies [CoroutineDispatcher] for [execute] function.
 */
class SearchLocationsByGeoPointRepositoryOperationExecutor(
    private val networkRepository: NetworkRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<SearchLocationsByGeoPointRepositoryOperationExecutor.OperationRequest, LocationInfo> {

    data class OperationRequest(
        val geoPoint: LocationInfo.GeoPoint,
        val locale: AppLocale
    )

    /**
     * Runs execute under runBlocking for synchronous callers; the thread that calls it stays
     * blocked until the network lookup completes.
     */
    fun blockingExecute(
        request: OperationRequest
    ): RepositoryOperationResult<LocationInfo> = runBlocking { execute(request) }

    override suspend fun execute(
        request: OperationRequest
    ): RepositoryOperationResult<LocationInfo> = withContext(computationDispatcher) {
        // The repository operation is both fetched and executed inside the try, so a failure at
        // either step becomes an error result; geoPoint and locale are passed through unchanged.
        try {
            val operationResult =
                RepositoryOperationResult(
                    networkRepository.getSearchLocationInfoByGeoDataOperation()
                        .execute(request.geoPoint, request.locale)
                )

            return@withContext operationResult
        } catch (th: Throwable) {
            return@withContext RepositoryOperationResult(
                error = th
            )
        }
    }
}
