package com.brivirel.android.web

import android.app.Application
import timber.log.Timber

/**
 * Sets up the web content storage and logs for the web module.
 */
object WebManager {

    fun init(app: Application) {
        WebStorage.init(app)
    }

    fun logVerbose(message: String) {
        Timber.tag("WebManager").v(message)
    }

    fun logWarning(error: Throwable) {
        Timber.tag("WebManager").w(error)
    }
}
