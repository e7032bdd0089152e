/*
 * State for a failed sign-up attempt. It holds optional per-field errors and an optional error
 * that does not belong to a field.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

data class SignUpErrorEvent(
    val fieldErrors: SignUpFieldErrors? = null,
    val otherError: SignUpErrorType? = null
): SignupState()
