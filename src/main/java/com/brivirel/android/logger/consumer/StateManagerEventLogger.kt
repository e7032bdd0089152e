/*
 * Forwards each event to the StateManager singleton, unwrapping a CustomEvent to its source event.
 * Events that arrive before the manager is initialized are queued. The queue drains when the
 * initialization observable emits true, or on the next event after initialization.
 */
package com.brivirel.android.logger.consumer

import com.brivirel.android.BaseAwaitLoggerProxy
import com.brivirel.android.event.db.StateManager
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Forwards events to the [StateManager].
 *
 * Events arriving before the [StateManager] is initialized are queued and
 * registered once it reports being initialized.
 */
class StateManagerEventLogger : BaseAwaitLoggerProxy() {

    private var eventQueue: BlockingQueue<BigFootEvent>? = LinkedBlockingQueue()
    /**
     * This subscribes once, at construction. False emissions are filtered out, so only a true
     * emission triggers the drain.
     */
    private var stateManager: StateManager? = StateManager.getInstance().also {
        it!!.observeIsInitialized()
            .filter { value -> value!! }
            .doOnNext { processBlockedEvents() }
            .subscribe()
    }

    override fun onProperty(key: String, value: String) {
    }

    override fun provideRegisteryFlavor(): String = STATE_MANAGER_REGISTERY_FLAVOR

    override fun onEvent(event: BigFootEvent) {
        if (stateManager!!.isInitialized) {
            // Draining first registers queued events before the current one, which keeps them in
            // arrival order.
            processBlockedEvents()
            stateManager!!.registerEvent(event.actualEvent())
        } else {
            eventQueue!!.add(event)
        }
    }

    private fun processBlockedEvents() {
        if (!eventQueue!!.isEmpty()) {
            // poll returns null once the queue is empty, and that ends the method.
            while (true) {
                eventQueue!!.poll()?.let {
                    stateManager!!.registerEvent(it.actualEvent())
                } ?: return
            }
        }
    }

    /**
     * A CustomEvent with a null sourceEvent falls through to casting the event itself as AppEvent.
     */
    private fun BigFootEvent.actualEvent(): AppEvent =
        (this as? CustomEvent)?.sourceEvent ?: this as AppEvent

    companion object {
        const val STATE_MANAGER_REGISTERY_FLAVOR = "STATE_MANAGER"
    }
}
