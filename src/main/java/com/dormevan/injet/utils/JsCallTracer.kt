package com.dormevan.injet.utils

import timber.log.Timber

/**
 * Logs the JavaScript the SDK runs in its web views while [enabled] is on; the message is built only then.
 */
internal object JsCallTracer {
    @Volatile
    var enabled: Boolean = false

    fun trace(tag: String, message: () -> String) {
        if (enabled) Timber.tag("injet").d("%s: %s", tag, message())
    }
}
