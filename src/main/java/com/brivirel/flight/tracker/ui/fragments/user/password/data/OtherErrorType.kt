package com.brivirel.flight.tracker.ui.fragments.user.password.data

/**
 * Separate from the login screen's OtherErrorType of the same name. The import decides which one
 * is used.
 */
enum class OtherErrorType {
    Other,
    NetworkConnection
}
