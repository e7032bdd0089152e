package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.event.AmEventType
import java.util.Date

/**
 * What rules and choosers read of the stored versions, sessions, events and user properties.
 */
interface EventQueries {

    /** The current session, null before one was stored. */
    fun session(): UserSessionEntity?

    /** The first app version seen on this device. */
    fun version(): VersionEntity?

    /** When the current app version was first seen. */
    fun versionDate(): Date?

    /** Every stored event of the given kind. */
    fun events(type: AmEventType): List<EventEntity>

    fun eventsOf(type: EventType): List<EventEntity> = globalEvents(type)

    /** Events of the kind stored at or after since; all of them when since is null. */
    fun eventsSince(type: EventType, since: Date?): List<EventEntity> =
        globalEvents(type).filter { since == null || !it.date.before(since) }

    fun globalEvents(type: EventType): List<EventEntity>

    fun sessionEvents(type: EventType): List<EventEntity>

    fun versionEvents(type: EventType): List<EventEntity>

    fun getEventsList(type: EventType): List<EventEntity> = globalEvents(type)

    fun getEventsInCurrentSessionList(type: EventType): List<EventEntity> = sessionEvents(type)

    fun getEventsInCurrentAppVersionList(type: EventType): List<EventEntity> = versionEvents(type)

    /** The last value set for the user property, null if never set. */
    fun userPropertyValue(key: String): String?

    companion object {
        fun globalEvents(storage: EventQueries, type: EventType) = storage.globalEvents(type)
        fun sessionEvents(storage: EventQueries, type: EventType) = storage.sessionEvents(type)
        fun versionEvents(storage: EventQueries, type: EventType) = storage.versionEvents(type)
    }
}
