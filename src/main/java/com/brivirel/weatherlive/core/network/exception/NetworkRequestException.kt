/*
 * An IOException that RetryInterceptor throws when the last try fails for any reason other than
 * those it treats as connection failures.
 */
package com.brivirel.weatherlive.core.network.exception

import java.io.IOException

class NetworkRequestException : IOException {

    constructor(massage: String) : super(massage)

    constructor(cause: Throwable) : super(cause)
}
