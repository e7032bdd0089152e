/*
 * Runs an analytics session on coroutines: start, stop and event launch work that saves events to
 * local storage, and each save that reaches storage queues a payload report on an execution bus
 * created with a buffer of 10. Events saved while no session id exists are held in an in-memory
 * queue and moved into storage when start runs. A report asks local storage for a payload, sends
 * it through a lazily built Retrofit service, records server time from the response, and marks the
 * payload reported only when the response is successful.
 */
package com.brivirel.bigfoot.session

import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.bigfoot.BigFootContext
import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.remote.BigFootRemoteService
import com.brivirel.bigfoot.remote.addInterceptors
import com.brivirel.bigfoot.remote.provideGson
import com.brivirel.bigfoot.remote.provideLoggingInterceptor
import com.brivirel.bigfoot.remote.provideOkHttpClient
import com.brivirel.bigfoot.remote.provideRetrofit
import com.brivirel.bigfoot.remote.response.error
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus
import com.brivirel.bigfoot.util.default
import com.brivirel.bigfoot.util.io
import com.brivirel.device.info.ConnectionManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class BigFootSession : CoroutineScope {

    companion object {
        private const val REQUESTS_CHANNEL_BUFFER = 10
        private const val TIMEOUT_CONNECTION = 10000L
        private const val TIMEOUT_READ = 11000L
    }

    private val executionBus: ExecutionBus = ExecutionBus(REQUESTS_CHANNEL_BUFFER)

    private val reporter: BigFootReporter
    private val sideEffectHandler: EventSideEffectHandler
    private val serverTimeReporter: ServerTimeReporter
    private val payloadProvider: PayloadProvider
    /**
     * Built on first access with a 10-second connect timeout and an 11-second read timeout.
     */
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(BigFootContext.app) // Brivirel header interceptor
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }

    private val pendingEvents: LinkedBlockingQueue<BigFootEvent> = LinkedBlockingQueue()
    /**
     * Created on first use, so the base URL comes from the session manager's config at that
     * moment.
     */
    internal val remote: BigFootRemoteService by lazy {
        provideRetrofit(
            BigFootSessionManager.config.prepareUrl(),
            provideGson(),
            okHttpClient
        ).create(BigFootRemoteService::class.java)
    }

    val local: SessionStorage = SessionStorage()

    init {
        reporter = BigFootReporter(this)
        sideEffectHandler = EventSideEffectHandler(local)
        serverTimeReporter = ServerTimeReporter(local)
        payloadProvider = PayloadProvider(local)
    }

    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent
     * job rather than sharing one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    fun start(events: List<BigFootEvent>): Job {
        return launch {
            local.startSession()
            reporter.start()

            val saveEvents = events.toMutableList()
            // Events queued while no session existed are added after the passed events, so
            // start([a]) with pending [b, c] saves [a, b, c].
            pendingEvents.drainTo(saveEvents)
            save(saveEvents)
            BigFootLog.d("Sessions started")
        }
    }

    fun stop(events: List<BigFootEvent>) {
        launch { stopInternal(events) }
    }

    fun mayStop(): Job {
        return launch { local.mayStop() }
    }

    fun event(event: BigFootEvent): Job {
        return launch { save(event) }
    }

    /**
     * Queues a payload report on the execution bus.
     */
    suspend fun report(force: Boolean) {
        executionBus.execute { reportInternal(force) }
    }

    private suspend fun reportInternal(force: Boolean) {
        try {
            BigFootLog.d("Payload report started")
            // Muted or offline runs return before any payload is requested, so nothing is sent or
            // marked reported.
            if (BigFootSessionManager.muted) {
                BigFootLog.d("Reporting was muted")
                return
            }
            if (!ConnectionManager.isNetworkAvailable()) {
                BigFootLog.w("No network connection - unable to report payload")
                return
            }
            // A null payload skips the send entirely and still reaches the finished log line.
            default {
                payloadProvider.provide(force)

            }?.let { payload ->
                val response = io { remote.report(payload) }
                // Server time is recorded before the success check, so failed responses are passed
                // to it too.
                io { serverTimeReporter.report(response) }
                if (!response.isSuccessful) {
                    val error = error(response)
                    BigFootLog.e("Payload report error ${error?.error}")
                    return
                }
                // Reached only for a successful response; an error response returns before this
                // point.
                io { local.submitReported(payload) }
            }

            BigFootLog.d("Payload report finished")
        } catch (e: Exception) {
            BigFootLog.e("Payload report error", e)
        }
    }

    private suspend fun stopInternal(events: List<BigFootEvent>) {
        try {
            reporter.stop()

            // The current id is read before stopSession and passed explicitly, so these final
            // events are written under the ending session instead of being queued as pending.
            val sessionId = local.currentSessionId
            save(events, sessionId)
            local.stopSession()
            BigFootLog.d("Sessions stopped")
        } catch (e: Exception) {
            BigFootLog.e("Stop session error", e)
        }
    }

    private suspend fun save(event: BigFootEvent, sessionId: String? = null) {
        save(listOf(event), sessionId)
    }

    private suspend fun save(events: List<BigFootEvent>, sessionId: String? = null) {
        try {
            BigFootLog.d("Event local saving: ${events.joinToString(", ")}")
            // With no explicit id and no current session, the events wait in pendingEvents and no
            // report is queued.
            if (sessionId == null && local.currentSessionId == null) {
                pendingEvents.addAll(events)
                BigFootLog.d("Session is not ready yet - save pending events")
                return
            }

            sideEffectHandler.process(events)
            local.saveEvents(events, sessionId)

            // One forced event makes the whole report forced: [a(false), b(true)] leads to
            // report(true).
            val forceReport = events.any { it.forceUpdate }
            report(forceReport)
        } catch (e: Exception) {
            BigFootLog.e("Events saving exception", e)
        }
    }
}
