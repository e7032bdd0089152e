/*
 * Reasons a login form field can be marked as invalid.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

enum class LoginFieldError {
  EmptyField,
  EmailNotValid,
  InvalidCredentials,
  ErrorWithoutDescription,
}
