/*
 * Describes a failed id request by how severe it is, which id kind failed and what sort of cause.
 */
package com.dormevan.concierge.domain.entities

/**
 * Why an id could not be had.
 */
data class ConciergeError(
    val severity: Severity,
    val errorCode: ErrorCode,
    val errorCategory: ErrorCategory,
    val message: String?,
    val cause: Throwable?,
) {
    enum class Severity { WARNING, ERROR }

    enum class ErrorCode { INTERNAL_ID, CUSTOM_ID }

    /**
     * Concierge reports a missing Android id as INCONSISTENT_STATE.
     */
    enum class ErrorCategory { INCONSISTENT_STATE, STORAGE }
}
