/*
 * Keeps an analytics session in step between a local store and a remote service. Start, update and
 * stop each change local state first. Each then builds a SessionRequest from the current session,
 * its events, all stored properties and earlier unreported sessions, and sends it only when the
 * network is available. After a remote call succeeds, unreported sessions are stopped locally and
 * reported events or stopping are submitted. Update and stop run inside contextQueue and log their
 * exceptions, while startSession does neither, so its failures reach the caller.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.toRemote
import com.brivirel.am4.core.remote.Am4RemoteService
import com.brivirel.am4.core.remote.addInterceptors
import com.brivirel.am4.core.remote.ApiKeyInterceptor
import com.brivirel.am4.core.remote.EncryptionInterceptor
import com.brivirel.am4.core.remote.dematerialize
import com.brivirel.am4.core.remote.provideGson
import com.brivirel.am4.core.remote.provideLoggingInterceptor
import com.brivirel.am4.core.remote.provideOkHttpClient
import com.brivirel.am4.core.remote.provideRetrofit
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.contextQueue
import com.brivirel.am4.util.default
import com.brivirel.am4.util.io
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.android.AppContext
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.ConnectionManager
import okhttp3.OkHttpClient
import retrofit2.create
import java.util.Date
import java.util.concurrent.TimeUnit

internal class AmSessionTracker {

    companion object {
        /**
         * Connect timeout is 10 000 ms.
         */
        private const val TIMEOUT_CONNECTION = 10 * 1000L
        /**
         * The read timeout is 10 % above the connect timeout: 10 000 × 1.1 gives 11 000 ms.
         */
        private const val TIMEOUT_READ = (TIMEOUT_CONNECTION * 1.1).toLong()
    }

    /**
     * Built on first access. The API key, encryption flag and secret key are handed to the
     * interceptors as lambdas, not as values read here.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.app),
                ApiKeyInterceptor { SessionManager.config.apiKey },
                EncryptionInterceptor(
                    { SessionManager.config.encryptionEnabled },
                    { SessionManager.config.secretKey }
                )
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }
    /**
     * Because this is lazy, config.serverUrl is read once, on first access, and later changes to
     * it do not affect this service.
     */
    internal val remote by lazy {
        provideRetrofit(
            url = SessionManager.config.serverUrl,
            gson = provideGson(),
            client = okHttpClient
        ).create<Am4RemoteService>()
    }
    val local = LocalSessionManager()
    /**
     * The events tracker gets both the local store and this tracker.
     */
    internal val eventsTracker by lazy {
        AmEventsTracker(local, this)
    }

    /**
     * Not queued and not wrapped in try/catch. A missing current session in buildRequest or a
     * failing remote call propagates to the caller after the local session has already started.
     */
    suspend fun startSession() {

        // Start session in local store
        local.startSession()

        // Events collected so far
        val listedEvents = eventsTracker.events()

        // Read local data for request building
        val start = default { buildRequest(listedEvents) }

        // When offline, the session exists only locally, and its unreported sessions stay queued
        // for a later request.
        when (ConnectionManager.isNetworkAvailable()) {
            true -> {
                // Call start session remote
                val response = io { remote.startSession(start).dematerialize() }

                // Save properties returned by remote as missed properties
                io {
                    // A null properties map from the server becomes an empty map, and each value
                    // is stored as its toString() form.
                    local.addMissedProperties(
                        response.properties?.mapValues { it.value.toString() } ?: emptyMap()
                    )
                }

                Am4Log.d("Sessions successfully started remotely - local synchronization of not reported sessions started")

                // Stop not reported sessions locally after remote start confirmation
                io {
                    // Reached only after dematerialize has returned the response, so local
                    // sessions are marked stopped only after the server has accepted the start.
                    local.stopAllNotReportedSessions()
                }
            }
            else -> Am4Log.w("No network connection - unable to start remote session")
        }
    }

    fun startEventsBatching(filter: AnalyticsEventsFilter) {
        eventsTracker.start(filter)
    }

    fun event(event: AmEvent) = eventsTracker.save(event)

    suspend fun updateSession() {
        // Sends a request even when there are no events, which keeps the session and properties
        // current on the server.
        contextQueue {
            val events = eventsTracker.events()
            updateInternal(events)
        }
    }

    suspend fun updateEvents() {
        contextQueue {
            val events = eventsTracker.events()
            // An empty event list skips the whole update, so nothing is written locally or sent
            // remotely.
            when (events.isEmpty()) {
                true -> return@contextQueue
                else -> updateInternal(events)
            }
        }
    }

    /**
     * Stops the session locally only. No remote request is made here.
     */
    fun mayStop() {
        // Stop locally immediately
        local.stopSession()
    }

    suspend fun stopSession() {
        contextQueue {
            stopInternal()
        }
    }

    /**
     * Any exception is logged and swallowed. In that case the events are not submitted, so they
     * stay unreported for the next attempt.
     */
    internal suspend fun updateInternal(events: List<EventEntity>) {
        try {
            // Update session locally
            io { local.update() }

            // Build request from local data
            val update = default { buildRequest(events) }

            // Offline updates still change local state but leave events and sessions unreported.
            when (ConnectionManager.isNetworkAvailable()) {
                true -> {
                    // Report session update remotely
                    io { remote.updateSession(update) }
                    // Stop all local not reported sessions
                    io {
                        // This runs only when remote.updateSession returns without throwing. Only
                        // the ids of the events that were sent are submitted.
                        local.stopAllNotReportedSessions()
                        // notify events that they are reported
                        local.submitNotReportedEvents(events.map { it.id })
                    }
                }
                else -> Am4Log.w("No network connection - unable to update remote session")
            }
        } catch (e: Exception) {
            Am4Log.e("Updating session error", e)
        }
    }

    /**
     * The order matters. Batching stops first, then the local stop sets the current session's
     * endDate, which buildStopSessionRequest requires or it throws.
     */
    internal suspend fun stopInternal() {
        try {
            // Stop events batch sending
            eventsTracker.stop()

            // Stop session locally
            local.stopSession()

            // Build stop request from local data
            val stop = buildStopSessionRequest()

            when (ConnectionManager.isNetworkAvailable()) {
                true -> {
                    // Report session stop remotely
                    io { remote.finishSession(stop) }

                    Am4Log.d("Sessions successfully stopped remotely - local synchronization started")

                    // Stop all local not reported sessions
                    io {
                        local.stopAllNotReportedSessions()
                        // Local stopping is marked as submitted only after finishSession has
                        // succeeded.
                        local.submitSessionStopping()
                    }
                }
                else -> Am4Log.w("No network connection - unable to stop remote session")
            }
        } catch (e: Exception) {
            Am4Log.e("Stop session error", e)
        }
    }

    /**
     * Throws IllegalStateException if no current session exists yet. endDate is null because start
     * and update requests describe an open session.
     */
    internal fun buildRequest(events: List<EventEntity>): SessionRequest {
        val current = local.currentSession
            ?: run {
                Am4Log.d("No current session found yet")
                throw IllegalStateException("Trying to start session remote before initialization")
            }

        val sessions = collectNotReportedSessions(current)

        return SessionRequest(
            session = current.toRemote(
                events = events.toRemote(),
                endDate = null, // for start /update request
                versionStartTime = local.versionStartTime
            ),
            properties = Parameters(local.allProperties),
            sessions = sessions
        )
    }

    /**
     * Needs both a current session and its endDate, so local.stopSession must have run beforehand.
     */
    private fun buildStopSessionRequest(): SessionRequest {
        val current = local.currentSession
            ?: run {
                Am4Log.d("No current session found yet for stopping request")
                throw IllegalStateException("Trying to stop session remote before initialization")
            }

        val sessions = collectNotReportedSessions(current)

        // A null endDate means the session was never stopped locally, so the request is refused
        // instead of being sent as open.
        val currentEnd = current.endDate ?: run {
            Am4Log.d("Current session should be stopped locally first")
            throw IllegalStateException("Trying to stop session remote before stopping it locally")
        }

        return SessionRequest(
            session = current.toRemote(
                events = eventsTracker.events().toRemote(),
                endDate = currentEnd, // for stop request
                versionStartTime = local.versionStartTime
            ),
            properties = Parameters(local.allProperties),
            sessions = sessions
        )
    }

    /**
     * The current session is dropped by id because it is already sent as the main session. This
     * stops it from appearing twice in one request.
     */
    private fun collectNotReportedSessions(current: UserSessionEntity): List<Session> {
        // Not reported sessions other than the current one
        return local.notReportedSessions
            .filterNot { it.session.id == current.id }
            .map { stored ->
                stored.session.toRemote(
                    events = notReportedEvents(stored).toRemote(),
                    // sessions without end date are ended now
                    endDate = stored.session.endDate ?: Date(),
                    versionStartTime = local.versionStartTime
                )
            }
    }

    /**
     * Collects the events recorded for the given stored session.
     */
    private fun notReportedEvents(stored: VersionedFullSessionEntity) = eventsTracker.events(stored)

}
