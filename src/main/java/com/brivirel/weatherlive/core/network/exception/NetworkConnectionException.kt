package com.brivirel.weatherlive.core.network.exception

/**
 * RetryInterceptor throws this when the final attempt fails with UnknownHostException or
 * InterruptedIOException.
 */
class NetworkConnectionException : Exception {

    constructor(massage: String) : super(massage)

    constructor(cause: Throwable) : super(cause)
}
