/*
 * Names five field-level sign-up failures, from empty input to an already registered user.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data

enum class SignUpFieldError {
    EmptyField,
    EmailNotValid,
    WrongPassword,
    PasswordsNotEqual,
    UserAlreadyExists
}
