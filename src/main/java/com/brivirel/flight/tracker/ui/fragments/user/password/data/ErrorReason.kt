package com.brivirel.flight.tracker.ui.fragments.user.password.data

/**
 * Separate from the login screen's ErrorReason of the same name. The import decides which one
 * is used.
 */
enum class ErrorReason {
    Other,
    NetworkConnection
}
