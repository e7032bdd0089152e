/*
 * Keeps the local record of user sessions and their events in Room and tracks which ones still
 * await submission. The shared state is currentSessionId: startSession sets it, saveEvent and the
 * in-session queries need it, and submitSessionStopping clears it. A session normally goes
 * startSession, saveEvent as needed, stopSession to stamp its end, then submitSessionStopping once
 * the stop is sent. stopAllNotReportedSessions marks as submitted any earlier session left
 * unsubmitted, along with its events. Each property reads the database afresh on every access;
 * nothing is cached.
 */
package com.brivirel.am4.core.local.session

import com.brivirel.am4.core.local.db.DatabaseManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.toLocalType
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.format
import com.brivirel.android.AppContext
import com.brivirel.device.info.ApplicationInfo
import java.util.Date
import java.util.UUID

@SuppressWarnings("MagicNumber", "TooManyFunctions")
internal class SessionStorage {

    private val databaseManager = DatabaseManager(AppContext.app)

    var currentSessionId: String? = null
    /**
     * A null id or a deleted row both give null here.
     */
    val currentSession: UserSessionEntity? get() = currentSessionId?.let { databaseManager.sessionDao.getSession(it) }

    val firstVersion: VersionEntity get() = databaseManager.versionDao.firstVersion()
    /**
     * With three stored sessions, the next one gets number 4.
     */
    val newSessionNumber: Int get() = databaseManager.sessionDao.sessionsCount() + 1
    /**
     * Throws if ApplicationInfo.appVersion is null; the count covers only sessions stored under
     * the current version string.
     */
    val newSessionNumberInVersion: Int get() = databaseManager.sessionDao.sessionsCountInVersion(currentAppVersion()!!) + 1
    /**
     * Needs the version row that startSession inserts; calling this before the first start under a
     * new version throws.
     */
    val currentAppVersionLaunchDate: Date get() = databaseManager.versionDao.getVersion(currentAppVersion()!!)!!.date
    val notReportedSessions: List<VersionedFullSessionEntity> get() = databaseManager.sessionDao.getAllNotReportedFullSessions()
    val notReportedEventsInSession: List<EventEntity>
        get() = currentSessionId?.let { sessionId ->
            databaseManager.eventDao.notReportedEvents(sessionId)
        } ?: emptyList()

    fun startSession() {
        currentSessionId = UUID.randomUUID().toString()
        val currentAppVersion = currentAppVersion()!!
        // A version row is inserted only the first time this version starts, so its date stays
        // that first launch and firstVersion can order by it.
        databaseManager.versionDao.getVersion(currentAppVersion) ?: run {
            databaseManager.versionDao.insert(VersionEntity(currentAppVersion, Date()))
        }
        // Both numbers are read before this row is inserted, so the new session
        // gets count plus one.
        val session = UserSessionEntity(currentSessionId!!, Date(), null, newSessionNumber, newSessionNumberInVersion, false, currentAppVersion)
        databaseManager.sessionDao.insert(session)
        Am4Log.d("New session added locally: $session")
    }

    /**
     * Sets only the end date and keeps currentSessionId, so submitSessionStopping can still find
     * this session; with no current session it does nothing.
     */
    fun stopSession() {
        val currentSession = currentSession ?: return
        val closedSession = currentSession.copy(endDate = Date())
        databaseManager.sessionDao.update(closedSession)
        Am4Log.d("Session ${currentSession.id} stopped at ${closedSession.endDate!!.format()}")
    }

    /**
     * Throws if no session is current.
     */
    fun submitSessionStopping() {
        val currentSession = currentSession!!
        val closingSubmittedSession = currentSession.copy(stopSubmitted = true)
        databaseManager.sessionDao.update(closingSubmittedSession)
        // Must run before currentSessionId is cleared, because notReportedEventsInSession returns
        // an empty list once the id is null.
        notReportedEventsInSession.map { it.copy(reported = true) }.also { databaseManager.eventDao.updateAll(it) }
        currentSessionId = null
        Am4Log.d("Session ${currentSession.id} stop submitted")
    }

    fun submitNotReportedEvents() {
        val reportedEvents = notReportedEventsInSession.map { event -> event.copy(reported = true) }
        databaseManager.eventDao.updateAll(reportedEvents)
        Am4Log.d("Not reported events submitted: size = ${reportedEvents.size}")
    }

    /**
     * Marks events by id in any session; ids with no row are skipped, so the logged size counts
     * only the rows found.
     */
    fun submitNotReportedEvents(ids: List<String>) {
        val events = databaseManager.eventDao.getEvents(ids)
        val reportedEvents = events.map { event -> event.copy(reported = true) }
        databaseManager.eventDao.updateAll(reportedEvents)
        Am4Log.d("Not reported events submitted: size = ${reportedEvents.size}")
    }

    fun stopAllNotReportedSessions() {
        // The running session is left out, so only sessions from earlier runs are closed here.
        val notReportedSessions = notReportedSessions.filterNot { it.session.id == currentSessionId }
        val reportedSessions = notReportedSessions.map { it.session.copy(stopSubmitted = true) }
        // Built from the same list as reportedSessions, so index i holds the events of session i;
        // every event of those sessions is marked, reported or not.
        val eventsBySession = notReportedSessions.map { sessionEntity ->
            sessionEntity.events.map {
                it.copy(reported = true)
            }
        }
        databaseManager.sessionDao.updateFullSession(reportedSessions, eventsBySession)
        // With no leftover sessions both lists are empty, nothing is updated and nothing is
        // logged.
        if (reportedSessions.isNotEmpty()) {
            Am4Log.d("Not reported sessions submitted: size=${reportedSessions.size}")
        }
    }

    /**
     * Throws IllegalStateException when no session is current; otherwise stores a new unreported
     * event with a random id and returns it.
     */
    fun saveEvent(event: AmEvent): EventEntity {
        val eventId = UUID.randomUUID().toString()
        val type = event.amType.toLocalType()
        val sessionId = currentSessionId ?: run {
            Am4Log.e("Trying to save event $event, type=${type.type} in not initialized session")
            error("Attempts to save event in not initialized session")
        }
        val rawData = event.rawData()
        return EventEntity(eventId, type, Date(), false, sessionId, rawData).also {
            databaseManager.eventDao.insert(it)
        }
    }

    fun eventsByType(type: AmEventType): List<EventEntity> = eventsByType(type.toLocalType())

    /**
     * Searches every session under every version.
     */
    fun eventsByType(type: EventType): List<EventEntity> {
        return databaseManager.eventDao.getEventsByType(type.type)
    }

    fun eventsByTypeInVersion(type: AmEventType): List<EventEntity> = eventsByTypeInVersion(type.toLocalType())

    /**
     * Collects each session's events of this version, keeps the matching type and joins the lists:
     * sessions holding 2 and 1 matching events give 3.
     */
    fun eventsByTypeInVersion(localType: EventType): List<EventEntity> {
        val sessions = databaseManager.versionDao.getFullVersion(currentAppVersion()!!).sessions
        return sessions.map { session ->
            session.events.filter { it.type == localType }
        }.flatten()
    }

    fun eventsByTypeInSession(type: AmEventType): List<EventEntity> = eventsByTypeInSession(type.toLocalType())

    /**
     * Throws if no session is current.
     */
    fun eventsByTypeInSession(type: EventType): List<EventEntity> {
        return databaseManager.eventDao.getEventsByTypeInSession(type.type, currentSessionId!!)
    }

    private fun currentAppVersion(): String? = ApplicationInfo.appVersion
}
