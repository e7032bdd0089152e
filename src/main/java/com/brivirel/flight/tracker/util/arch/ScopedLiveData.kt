/*
 * A LiveData that doubles as a coroutine scope, on the main dispatcher by default, whose launched
 * coroutines are cancelled once it has no active observers.
 */
package com.brivirel.flight.tracker.util.arch

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

open class ScopedLiveData<T>(context: CoroutineContext = Dispatchers.Main) : LiveData<T>(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + context

    override fun onInactive() {
        super.onInactive()
        // cancelChildren leaves the SupervisorJob itself active, so coroutines can be launched
        // again after a later onActive.
        coroutineContext.cancelChildren()
    }
}
