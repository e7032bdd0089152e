/*
 * Login error state that can carry field errors, a non-field error, or both.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

data class LoginErrorEvent(
    val fieldErrors: LoginFieldErrors? = null,
    val otherError: LoginOtherError? = null
) : LoginEvent()
