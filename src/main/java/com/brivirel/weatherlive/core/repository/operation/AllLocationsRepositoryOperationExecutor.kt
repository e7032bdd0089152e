/*
 * Reads the location data list through the database repository's read-all operation on the
 * computation dispatcher and wraps either that list or any thrown error in a
 * RepositoryOperationResult, so callers never receive an exception.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.base.model.LocationData
import com.brivirel.weatherlive.core.repository.db.DbRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AllLocationsRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<Unit, List<LocationData>> {

    override suspend fun execute(request: Unit): RepositoryOperationResult<List<LocationData>> {
        return withContext(computationDispatcher) {
            return@withContext try {
                RepositoryOperationResult(dbRepository.readAllLocationDataOperation.execute())
            } catch (throwable: Throwable) {
                // Catching Throwable hands back any failure, Errors included, as a result value
                // instead of throwing it to the caller.
                RepositoryOperationResult(exception = throwable)
            }
        }
    }
}
