/*
 * Sends billing log messages through Timber under one fixed tag, with one method per log level;
 * the vararg arguments are passed on as format arguments for the message.
 */
package com.brivirel.billing.client

import timber.log.Timber

object BillingClientLog {
    private const val TAG = "BillingClient"

    fun v(msg: String, vararg args: Any) =
        Timber.tag(TAG).v(msg, *args)

    fun d(msg: String, vararg args: Any) =
        Timber.tag(TAG).d(msg, *args)

    fun i(msg: String, vararg args: Any) =
        Timber.tag(TAG).i(msg, *args)

    fun w(msg: String, vararg args: Any) =
        Timber.tag(TAG).w(msg, *args)

    fun e(msg: String, vararg args: Any) =
        Timber.tag(TAG).e(msg, *args)

    /**
     * Timber takes the throwable first and the message second, so this overload swaps the order.
     */
    fun e(msg: String, throwable: Throwable) =
        Timber.tag(TAG).e(throwable, msg)

    fun wtf(msg: String, vararg args: Any) =
        Timber.tag(TAG).wtf(msg, *args)
}
