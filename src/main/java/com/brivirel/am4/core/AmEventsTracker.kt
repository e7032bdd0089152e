/*
 * Saves analytics events to local session storage and, once started, pushes them through the
 * session tracker on a background IO scope. save checks the filter's local rule and flags a forced
 * refresh when a user-property event arrives. Each ticker tick runs update, which does either one
 * full session update or only an events update. The events functions return not-yet-reported
 * events narrowed by the filter's remote rule. Until start sets the filter, both rules let every
 * event through.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class AmEventsTracker(
    private val local: LocalSessionManager,
    private val tracker: AmSessionTracker
) {

    @Volatile
    private var started = false
    private val innerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var forceUpdate = false

    private val batchingPeriod
        get() = SessionManager.config.eventsBatchSendingInterval

    private var ticker: ReceiveChannel<Unit>? = null

    private var filter: AnalyticsEventsFilter? = null

    fun start(filter: AnalyticsEventsFilter) {
        // Repeated calls while running are ignored, so the first call's filter and ticker stay in
        // place.
        if (started) return
        started = true

        this.filter = filter

        // The period is read in seconds when start runs. For example, 30 gives a 30000 ms first
        // delay and a 30000 ms interval, and later config changes take effect only after stop and
        // start.
        val ms = TimeUnit.SECONDS.toMillis(batchingPeriod)
        ticker = ticker(ms, ms)

        innerScope.launch {
            ticker?.consume {
                for (unit in this) {
                    update()
                }
            }
        }
    }

    fun stop() {
        if (!started) return
        ticker?.cancel()
        ticker = null
        started = false
    }

    fun save(event: AmEvent): Boolean {
        if (filter?.isEligibleLocally(event) == false) return false
        Am4Log.d("Event local saving: $event")
        local.saveEvent(event)
        if (event.amType == AmEventType.USER_PROPERTY) {
            forceUpdate = true
        }
        return true
    }

    fun events() : List<EventEntity> {
        val events = local.notReportedEventsInSession
        if (events.isEmpty()) return emptyList()

        Am4Log.d("Not reported events collected: size = ${events.size}")

        val filtered = events.filter(::isEligibleRemotely)

        Am4Log.d("Not reported events filtered: size = ${filtered.size}")

        return filtered
    }

    fun events(session: VersionedFullSessionEntity): List<EventEntity> {
        return session.events
            .filterNot { it.reported }
            .filter(::isEligibleRemotely)
    }

    /**
     * A pending user-property change wins for that tick and skips the events update; the flag is
     * cleared only after updateSession returns.
     */
    private suspend fun update() {
        if (forceUpdate) {
            Am4Log.d("Force session info updating")
            tracker.updateSession()
            forceUpdate = false
            return
        }
        tracker.updateEvents()
    }

    private fun isEligibleRemotely(event: EventEntity): Boolean {
        return filter?.isEligibleRemotely(event) ?: true
    }
}
