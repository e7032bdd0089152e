/*
 * An IOException for a failed connection, built from a message or a wrapped cause.
 */
package com.brivirel.weatherlive.core.network.exception

import java.io.IOException

class NetworkConnectionException : IOException {

    constructor(massage: String) : super(massage)

    constructor(cause: Throwable) : super(cause)
}
