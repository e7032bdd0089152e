package com.dormevan.oracle

import com.dormevan.oracle.models.ErrorResponse

/**
 * Why an Oracle call failed: the backend answered with an error, or it could not be reached or read.
 */
sealed class OracleError {
    data class Backend(val response: ErrorResponse) : OracleError()

    data class Unreachable(val cause: Throwable) : OracleError()
}
