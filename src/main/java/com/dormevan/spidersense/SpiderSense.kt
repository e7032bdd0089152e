package com.dormevan.spidersense

import android.content.Context
import android.util.Log
import com.dormevan.core.serialization.ErrorDetails
import com.dormevan.spidersense.domain.eventprocessor.DefaultProcessorFactory
import com.dormevan.spidersense.domain.eventprocessor.EventProcessor
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkEndpoint
import com.dormevan.spidersense.domain.sampling.Sampler
import com.dormevan.spidersense.domain.uploader.DefaultUploaderFactory
import com.dormevan.spidersense.domain.uploader.repository.NetworkUploadRepository
import com.dormevan.spidersense.logger.LogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.UUID

/**
 * Debug events: each logged event is filed under the categories of the logger it went through,
 * processed into the backend's form, sampled, queued and sent to the backend in packets.
 */
class SpiderSense internal constructor(
    private val config: Config,
    private val processor: EventProcessor,
    private val categories: List<String>,
    private val scope: CoroutineScope,
) {
    /**
     * What the app tells SpiderSense about itself.
     */
    interface Config {
        /** The app's id at the backend. */
        fun appId(): String

        /** Whether events may be sent now. */
        fun isSendingAllowed(): suspend () -> Boolean

        /** Whether every event is also written to the log. */
        fun isDebugLogging(): Boolean

        /** The backend's address; read on each upload. */
        fun endpoint(): String
    }

    fun log(
        keywords: List<String>,
        threshold: LogEvent.Severity = LogEvent.Severity.ERROR,
        message: String? = null,
        info: ErrorDetails = ErrorDetails(),
    ) {
        log(LogEvent(keywords, threshold, message, info))
    }

    /**
     * Processes [event] in the background; critical events are sent at once.
     */
    fun log(event: LogEvent) {
        if (config.isDebugLogging()) {
            Log.println(event.severity.priority(), (categories + event.keywords).joinToString("/"), "${event.message} ${event.details.toMap()}")
        }
        scope.launch {
            processor.process(event, config.isSendingAllowed()(), event.severity == LogEvent.Severity.CRITICAL, categories)
        }
    }

    /**
     * A logger that files its events under [name] as well, sharing this one's queue.
     */
    internal fun withCategory(name: String): SpiderSense = SpiderSense(config, processor, categories + name, scope)

    private fun LogEvent.Severity.priority(): Int = when (this) {
        LogEvent.Severity.INFO -> Log.INFO
        LogEvent.Severity.WARNING -> Log.WARN
        LogEvent.Severity.ERROR, LogEvent.Severity.CRITICAL -> Log.ERROR
    }

    companion object {
        private const val PREFS = "dormevan_spidersense"
        private const val USER_ID = "user_id"
        private const val BATCH_LIMIT = 50L

        fun create(
            config: Config,
            context: Context,
            okHttpClient: OkHttpClient,
            scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        ): SpiderSense {
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val userId = prefs.getString(USER_ID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }
            val clients = HashMap<String, NetworkClient>()
            val client = {
                val endpoint = config.endpoint()
                synchronized(clients) {
                    clients.getOrPut(endpoint) { NetworkClient.create(config.appId(), NetworkEndpoint(endpoint), okHttpClient) }
                }
            }
            val uploader = DefaultUploaderFactory(scope)
                .create(NetworkUploadRepository(client, userId), config.appId(), config.isDebugLogging(), Sampler(emptyList()), BATCH_LIMIT)
            val processor = DefaultProcessorFactory.create(com.dormevan.spidersense.domain.internal.Config(config.appId()))
            processor.setListener(uploader::enqueue)
            return SpiderSense(config, processor, emptyList(), scope)
        }
    }
}
