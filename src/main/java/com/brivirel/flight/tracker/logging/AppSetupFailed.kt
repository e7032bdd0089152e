/*
 * Logging event for a failed app setup, with an optional error text.
 */
package com.brivirel.flight.tracker.logging

data class AppSetupFailed(
    val appSetupError: String?,
) : Event
