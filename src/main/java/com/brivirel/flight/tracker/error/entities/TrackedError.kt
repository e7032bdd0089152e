package com.brivirel.flight.tracker.error.entities

/**
 * An error reported to the loggers: where it happened, how bad it is and what was thrown.
 */
data class TrackedError(
    val domain: Label,
    val category: Label,
    val severity: ErrorSeverity,
    val message: String,
    val throwable: Throwable?,
) {
    /**
     * A name sent as a tag or field value.
     */
    data class Label(val label: String)

    enum class ErrorSeverity { INFO, WARNING, ERROR, CRITICAL }
}
