package com.dormevan.spidersense.logger

import com.dormevan.core.serialization.ErrorDetails

/**
 * A debug event: what happened, how bad it is, and the details.
 */
data class LogEvent(
    val message: String?,
    val severity: Severity,
    val details: ErrorDetails = ErrorDetails(),
) {
    enum class Severity { INFO, WARNING, ERROR, CRITICAL }
}
