package com.brivirel.sos

import timber.log.Timber

/**
 * Every level goes through Timber under the same tag; [logger] is the same log for callers that
 * take a logger object.
 */
object SosLog {
    private const val TAG = "SOS"

    val logger = Logger()

    fun v(msg: String, vararg args: Any?) = Timber.tag(TAG).v(msg, *args)

    fun d(msg: String, vararg args: Any?) = Timber.tag(TAG).d(msg, *args)

    fun i(msg: String, vararg args: Any?) = Timber.tag(TAG).i(msg, *args)

    fun w(msg: String, vararg args: Any?) = Timber.tag(TAG).w(msg, *args)

    fun e(msg: String, vararg args: Any?) = Timber.tag(TAG).e(msg, *args)

    /**
     * Timber expects the throwable first; this overload swaps the order.
     */
    fun e(msg: String, throwable: Throwable) = Timber.tag(TAG).e(throwable, msg)

    fun debug(msg: String) = d(msg)

    fun error(msg: String) = e(msg)

    fun exception(msg: String, throwable: Throwable) = e(msg, throwable)

    class Logger {
        fun log(msg: String) = d(msg)

        fun logError(msg: String, throwable: Throwable) = e(msg, throwable)
    }
}
