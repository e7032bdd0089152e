/*
 * Deletes stored locations whose ids are not in the caller's list of used ids. It runs on the
 * injected dispatcher and wraps success or any thrown error in a RepositoryOperationResult.
 */
package com.brivirel.weatherlive.core.repository.operation

import com.brivirel.weatherlive.core.repository.db.DbRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanupUnusedDataRepositoryOperationExecutor(
    private val dbRepository: DbRepository,
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RepositoryOperationExecutor<CleanupUnusedDataRepositoryOperationExecutor.OperationRequest, Unit> {

    data class OperationRequest(
        val usedLocationIds: List<String>,
    )

    override suspend fun execute(request: OperationRequest): RepositoryOperationResult<Unit> = withContext(computationDispatcher) {
        try {
            dbRepository.deleteUnusedLocationsOperation.execute(request.usedLocationIds)
            RepositoryOperationResult()
        } catch (e: Throwable) {
            // A failed delete is returned as a result holding null and the caught Throwable, so
            // callers check the result instead of catching.
            RepositoryOperationResult(null, e)
        }
    }
}
