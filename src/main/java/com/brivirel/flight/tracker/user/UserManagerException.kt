/*
 * A runtime exception for user-account failures, tagged with a type so callers can branch on it.
 */
package com.brivirel.flight.tracker.user

class UserManagerException(val type: ExceptionType, cause: Throwable? = null, message: String? = null) :
    RuntimeException(message, cause) {

    enum class ExceptionType {
        ExceedAttempts, Login, UserAlreadyExists, Other
    }

}
