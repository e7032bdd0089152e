/*
 * Carries a repository operation's result or error, stamped with its creation time in nanoseconds
 * and a random UUID.
 */
package com.brivirel.weatherlive.core.repository.operation

import java.util.UUID

data class RepositoryOperationResult<T>(
    val result: T? = null,
    val error: Throwable? = null,
    val operationInfo: OperationInfo = OperationInfo()
) {
    data class OperationInfo(
        val timestampNanoSec: Long = System.nanoTime(),
        val uuid: UUID = UUID.randomUUID()
    )
}
