package com.brivirel.flight.tracker.util.arch

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive

/**
 * ViewModel implementing [CoroutineScope] on top of the given [CoroutineContext].
 * Automatically cancels its coroutines in onCleared().
 *
 * @param context The context that is planned to be used by coroutine builders as a default.
 */
open class ScopedViewModel(context: CoroutineContext = Dispatchers.Main) : ViewModel(),
    CoroutineScope {

    /**
     * CoroutineScope context.
     * SupervisorJob is used so that a failure of one child does not cancel the other children.
     */
    private val scope = SupervisorJob().plus(context)

    /**
     * The SupervisorJob in scope is this context's job, so cancel() and cancelChildren() act on
     * it.
     */
    override val coroutineContext: CoroutineContext = scope

    override fun onCleared() {
        super.onCleared()
        if (isActive) {
            cancel()
        }
    }

    /**
     * Cancel the viewModel coroutine scope/job.
     * ViewModel#onCleared calls this method only while the scope is still active.
     */
    fun cancel() {
        // Cancels the SupervisorJob, so coroutines launched in this scope afterwards never start.
        coroutineContext.cancel()
    }

    /**
     * Cancel children coroutines of the viewModel coroutine scope.
     */
    fun cancelChildren() {
        // The SupervisorJob stays active, so the scope can still launch new coroutines after this.
        coroutineContext.cancelChildren()
    }
}
