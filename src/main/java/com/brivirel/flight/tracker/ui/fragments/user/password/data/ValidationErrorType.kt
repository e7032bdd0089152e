/*
 * Lists two validation error kinds: an empty field and an invalid email.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data

enum class ValidationErrorType {
    EmptyField,
    EmailNotValid
}
