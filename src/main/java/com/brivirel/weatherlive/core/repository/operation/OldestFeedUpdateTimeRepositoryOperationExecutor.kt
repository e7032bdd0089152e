/*
 * Wraps the database's oldest-feed-update-time query as a suspending operation that runs on
 * computationDispatcher, which is Dispatchers.Default unless another is injected. Success and
 * failure both come back inside a RepositoryOperationResult instead of as thrown exceptions.
 * blockingExecute serves non-coroutine callers by running execute under runBlocking, which blocks
 * the calling thread until the query finishes.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbRepository
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Executes oldest feed update time operation on the [DbRepository]
 *
 * @param dbRepository [DbRepository]
 * @param computationDispatcher specifies [CoroutineDispatcher] for [execute] function.
 */
class OldestFeedUpdateTimeRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RepositoryOperationExecutor<OldestFeedUpdateTimeRepositoryOperationExecutor.OperationRequest, Date> {

    data class OperationRequest(
        val locationIds: List<String>
    )

    fun blockingExecute(
        request: OperationRequest
    ): RepositoryOperationResult<Date> = runBlocking { execute(request) }

    override suspend fun execute(
        request: OperationRequest
    ): RepositoryOperationResult<Date> = withContext(computationDispatcher) {
        // Obtaining the operation and running it are both inside the try, so any Throwable from
        // either step becomes an error result.
        return@withContext try {
            val oldestUpdateTime =
                dbRepository.getOldestFeedUpdateTimeOperation()
                    .execute(request.locationIds)

            RepositoryOperationResult(oldestUpdateTime)
        } catch (th: Throwable) {
            RepositoryOperationResult(error = th)
        }
    }
}
