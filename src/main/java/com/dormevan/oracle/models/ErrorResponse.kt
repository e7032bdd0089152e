package com.dormevan.oracle.models

import com.squareup.moshi.JsonClass

/**
 * Error body returned by Oracle. [httpCode] is filled from the HTTP status when the body lacks it.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val error: Boolean = true,
    val message: String?,
    val errorCode: Int?,
) {
    var httpCode: Int? = null
}
