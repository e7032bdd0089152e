package com.brivirel.weatherlive.core.network.exception

/**
 * RetryInterceptor throws this for any other exception on the final attempt.
 */
class NetworkRequestException : Exception {

    constructor(massage: String) : super(massage)

    constructor(cause: Throwable) : super(cause)
}
