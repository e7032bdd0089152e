/*
 * Common contract turning a request R into a result wrapping T.
 */
package com.brivirel.weatherlive.core.repository.operation

interface RepositoryOperationExecutor<R, T> {
    suspend fun execute(request: R): RepositoryOperationResult<T>
}
