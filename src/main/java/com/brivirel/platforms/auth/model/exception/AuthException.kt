/*
 * Runtime exception naming the auth action that failed, with an optional parsed server error body.
 */
package com.brivirel.platforms.auth.model.exception

open class AuthException(
    val exceptionType: ExceptionType,
    val errorResponse: ErrorResponse? = null,
    cause: Throwable? = null,
    message: String? = null
) : RuntimeException(message,cause) {
    enum class ExceptionType {
        REGISTER, LOGIN, LOGIN_WITH_CREDENTIALS, LOGOUT, FORGOT_PASSWORD, DELETE_USER, PROFILE, JWT, PAYMENT_INFO, ALREADY_LOGGED_IN, UNATHOIZED, REFRESH
    }
}
