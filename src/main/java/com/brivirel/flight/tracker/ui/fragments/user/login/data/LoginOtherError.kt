/*
 * Login failures that are not tied to one field, such as network trouble.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login.data

enum class LoginOtherError {
  ExceedAttempts,
  NetworkConnection,
  OtherError,
}
