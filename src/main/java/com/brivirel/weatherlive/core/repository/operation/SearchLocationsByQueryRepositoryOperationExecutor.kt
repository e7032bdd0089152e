/*
 * Runs a location search for a query and locale on the given dispatcher by passing both to the
 * network repository's search operation. The returned list, or any Throwable thrown along the way,
 * is wrapped in a RepositoryOperationResult, so callers read the outcome from that result rather
 * than catching exceptions.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.network.NetworkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLocationsByQueryRepositoryOperationExecutor(
    private val networkRepository: NetworkRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<SearchLocationsByQueryRepositoryOperationExecutor.OperationRequest, List<LocationInfo>> {

    /**
     * Bundles both search inputs so the executor fits the single-request signature of
     * RepositoryOperationExecutor.
     */
    data class OperationRequest(val query: String, val locale: AppLocale)

    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<List<LocationInfo>> =
        withContext(computationDispatcher) {
            try {
                val data = networkRepository.searchLocationInfoByQueryOperation.execute(
                    request.query,
                    request.locale
                )
                RepositoryOperationResult(data)
            } catch (t: Throwable) {
                // The error goes into the result so the caller can tell a failed search from a
                // list.
                RepositoryOperationResult(error = t)
            }
        }
}
