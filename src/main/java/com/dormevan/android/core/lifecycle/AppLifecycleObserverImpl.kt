/*
 * Mirrors the process-wide lifecycle into nullable state flows: started becomes true or false on
 * ON_START and ON_STOP, resumed does the same on ON_RESUME and ON_PAUSE, and null means no such
 * event yet. Registration runs as a coroutine on the provided dispatcher, so the flows may stay
 * null briefly after construction. Once the observer is added, the lifecycle replays the events up
 * to its current state, so the flows catch up.
 */
package com.dormevan.android.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dormevan.core.coroutines.DispatcherProvider
import com.dormevan.core.coroutines.DispatcherProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AppLifecycleObserverImpl(
    dispatcherProvider: DispatcherProvider = DispatcherProviders.Default
) : AppLifecycleObserver, LifecycleEventObserver {

    private val mutableStarted = MutableStateFlow<Boolean?>(null)
    private val started: StateFlow<Boolean?> = mutableStarted.asStateFlow()
    override val startedFlow: StateFlow<Boolean?> get() = started

    private val mutableResumed = MutableStateFlow<Boolean?>(null)
    private val resumed: StateFlow<Boolean?> = mutableResumed.asStateFlow()
    /**
     * Evaluated at construction, while the flow still holds null, so this is true.
     */
    private val initiallyResumed = mutableResumed.value ?: true

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> mutableStarted.value = true
            Lifecycle.Event.ON_STOP -> mutableStarted.value = false
            Lifecycle.Event.ON_RESUME -> mutableResumed.value = true
            Lifecycle.Event.ON_PAUSE -> mutableResumed.value = false
            else /* ignore */ -> {}
        }
    }

    init {
        CoroutineScope(dispatcherProvider.dispatcher()).launch {
            // The qualified this is needed because inside launch, this is the CoroutineScope.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserverImpl)
        }
    }

}
