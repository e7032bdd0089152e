package com.brivirel.android.billing.abstraction.init.transactionService

/**
 * What to do once the client's readiness is known; a not-ready client gets the attempt count so
 * far, to decide whether to try again.
 */
interface ReadyStrategy {
    fun onReady()

    fun onNotReady(attemptCount: Int)
}
