/*
 * Two-value enum separating network connection errors from all others, grouped as Other.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile.data

enum class ProfileErrorType {
    Other, NetworkConnection
}
