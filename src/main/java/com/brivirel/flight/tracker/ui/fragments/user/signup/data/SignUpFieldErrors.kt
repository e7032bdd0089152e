/*
 * Holds the validation errors for the sign-up form. A null property means that field passed.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

data class SignUpFieldErrors(
    val email: SignUpFieldError? = null,
    val password: SignUpFieldError? = null,
    val confirmPassword: SignUpFieldError? = null
)
