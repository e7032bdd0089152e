/*
 * Sends auth messages and errors to Timber under one shared tag, at debug and error level.
 */
package com.brivirel.platforms.auth

import timber.log.Timber

internal object AuthLog {

    fun logMessage(message: String) {
        Timber.tag("MosaicAuth").d(message)
    }

    fun logError(error: Throwable, message: String? = null) {
         Timber.tag("MosaicAuth").e(error, message)
    }
}
