/*
 * Classifies a sign-up failure as either a network connection problem or some other cause.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

enum class SignUpErrorType {
    Other,
    NetworkConnection
}
