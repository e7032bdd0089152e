/*
 * Reads the last feed update time from DbRepository and returns it in a RepositoryOperationResult.
 * Coroutine callers use execute, and blocking code uses blockingExecute.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbRepository
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class LastFeedUpdateTimeRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RepositoryOperationExecutor<Unit, Date> {

    /**
     * Blocks the calling thread until execute finishes on the dispatcher; runBlocking throws
     * InterruptedException if that thread is interrupted, which the annotation exposes to Java
     * callers.
     */
    @Throws(InterruptedException::class)
    fun blockingExecute(request: Unit): RepositoryOperationResult<Date> = runBlocking { execute(request) }

    override suspend fun execute(request: Unit): RepositoryOperationResult<Date> = withContext(computationDispatcher) {
        try {
            val lastFeedUpdateTime = dbRepository.lastFeedUpdateTimeOperation.execute()
            RepositoryOperationResult(lastFeedUpdateTime)
        } catch (e: Throwable) {
            RepositoryOperationResult(null, e)
        }
    }
}
