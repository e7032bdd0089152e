/*
 * Error event for the forgot password screen, carrying an email validation error or another
 * failure reason.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data

data class ForgotPasswordErrorEvent(
    val email: ValidationErrorType? = null,
    val otherError: ErrorReason? = null
) : ForgotPasswordEvent()
