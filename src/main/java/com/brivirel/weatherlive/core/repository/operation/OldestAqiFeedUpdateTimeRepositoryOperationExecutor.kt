/*
 * Reads from the database the oldest AQI feed update time for the given location ids and returns
 * it, or the caught error, wrapped in a result.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Date

class OldestAqiFeedUpdateTimeRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<OldestAqiFeedUpdateTimeRepositoryOperationExecutor.OperationRequest, Date> {

    data class OperationRequest(val locationIds: List<String>)

    /**
     * Runs on computationDispatcher; any Throwable from the database call becomes the result's
     * error.
     */
    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<Date> = withContext(computationDispatcher) {
        try {
            val oldestUpdateTime =
                dbRepository.oldestAqiFeedUpdateTimeOperation.execute(request.locationIds)
            RepositoryOperationResult(
                result = oldestUpdateTime
            )
        } catch (t: Throwable) {
            RepositoryOperationResult(error = t)
        }
    }

    /**
     * Blocks the calling thread until execute finishes, for callers outside a coroutine.
     */
    fun blockingExecute(request: OperationRequest): RepositoryOperationResult<Date> = runBlocking {
        execute(request)
    }
}
