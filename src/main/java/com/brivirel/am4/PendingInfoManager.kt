/*
 * Buffers an enabled flag, spot activations and analytics events while the session is not active,
 * and replays them into SessionManager through applyPending. The add methods lazily create a
 * single PendingInfo under the object lock. applyPending takes and clears it in one synchronized
 * step, then replays outside the lock, so calls back into SessionManager can queue into a fresh
 * PendingInfo.
 */
package com.brivirel.am4

import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.util.Am4Log
import java.util.concurrent.LinkedBlockingQueue

class PendingInfoManager {

    private var pendingInfo: PendingInfo? = null

    @Synchronized
    fun init() {
        // Keeps an existing buffer, so repeated adds share one PendingInfo until it is taken or
        // cleared.
        if (pendingInfo == null) {
            pendingInfo = PendingInfo()
        }
    }

    @Synchronized
    fun clear() {
        pendingInfo = null
    }

    /**
     * Order: the enabled flag is set before activations replay, then events. Pending info is
     * always cleared, even when there was none, before the replay: what is queued again because
     * the session is no longer active waits for the next READY instead of being replayed forever.
     */
    fun applyPending() {
        // Taking and clearing together under the lock means an add that arrives during replay
        // lands in a new PendingInfo, not in the queues being drained.
        val pending = synchronized(this) { pendingInfo.also { clear() } }
        pending?.let { info ->
            Am4Log.d("Applying pending info")

            info.enabled?.let {
                SessionManager.enabled = it
            }

            processBlockedActivations(info)
            processBlockedEvents(info)
        }
    }

    @Synchronized
    fun activationEnabled(enabled: Boolean) {
        init()
        Am4Log.d("Session is not active yet. Defining pending enabled state: $enabled")
        // The last call before applyPending wins.
        pendingInfo?.enabled = enabled
    }

    @Synchronized
    fun addActivation(activation: Spot) {
        init()
        Am4Log.d("Session is not active yet. Spot activation added to queue: $activation.")
        pendingInfo?.activations?.add(activation)
    }

    @Synchronized
    fun addEvent(event: AmEvent) {
        init()
        Am4Log.d("Session is not active yet. Analytics event added to queue: $event.")
        pendingInfo?.events?.add(event)
    }

    private fun processBlockedActivations(info: PendingInfo) {
        val queue = info.activations
        if (queue.size != 0) {
            // Polls until empty.
            var spot = queue.poll()
            while (spot != null) {
                Am4Log.d("Pending activation processing: $spot")
                SessionManager.activate(spot.name, spot.params)
                spot = queue.poll()
            }
        }
    }

    private fun processBlockedEvents(info: PendingInfo) {
        val queue = info.events
        if (queue.size != 0) {
            var event = queue.poll()
            while (event != null) {
                Am4Log.d("Pending analytics event processing: $event")
                SessionManager.event(event)
                event = queue.poll()
            }
        }
    }

    class PendingInfo {
        /**
         * Null means no pending enabled state was recorded, so applyPending leaves
         * SessionManager.enabled untouched.
         */
        var enabled: Boolean? = null
        val events: LinkedBlockingQueue<AmEvent> = LinkedBlockingQueue()
        val activations: LinkedBlockingQueue<Spot> = LinkedBlockingQueue()
    }
}
