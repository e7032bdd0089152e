/*
 * Per-field login errors; a null entry means that field passed its checks.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

data class LoginFieldErrors(
    val email: LoginFieldError? = null,
    val password: LoginFieldError? = null
)
