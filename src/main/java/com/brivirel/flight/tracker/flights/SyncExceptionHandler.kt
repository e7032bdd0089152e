/*
 * Logs failures of the sync coroutine it is attached to.
 */
package com.brivirel.flight.tracker.flights

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class SyncExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only logs; the job still completes with the exception, which startSync's completion
        // handler counts.
        Timber.tag("FlightsManager").d("sync operation failed $exception")
    }
}
