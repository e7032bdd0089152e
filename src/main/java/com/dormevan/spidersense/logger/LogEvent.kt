package com.dormevan.spidersense.logger

import com.dormevan.core.serialization.ErrorDetails

/**
 * A debug event: its keywords, how bad it is, what happened, and the details.
 */
data class LogEvent(
    val keywords: List<String>,
    val severity: Severity,
    val message: String?,
    val details: ErrorDetails = ErrorDetails(),
) {
    enum class Severity { INFO, WARNING, ERROR, CRITICAL }
}
