package com.dormevan.pico

import com.dormevan.core.serialization.JsonPayload
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.RecordedPicoEvent
import com.dormevan.pico.domain.upload.PicoUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

/**
 * Analytics events: each logged event is stamped with the app, the user's ids and the time, queued,
 * and handed to the uploader. A batch the uploader refuses stays queued for the next flush.
 */
class Pico internal constructor(
    private val config: Config,
    private val uploader: PicoUploader,
    private val userIds: () -> Map<String, String>,
    private val scope: CoroutineScope,
    private val clock: () -> Long,
) {
    /**
     * What the app tells Pico about itself.
     */
    interface Config {
        /** Key the upload is signed with. */
        fun uploadKey(): String

        /** The app's id at the analytics backend. */
        fun appId(): String

        fun mode(): Mode

        /** Whether every event is also written to the log. */
        fun isDebugLogging(): Boolean
    }

    enum class Mode { UPLOAD }

    /** With the user's consent events carry the user's ids; without it they go out anonymous. */
    @Volatile
    var isProfilingAllowed: Boolean = true

    private val queue = ArrayList<RecordedPicoEvent>()
    private val lock = Mutex()

    /**
     * Queues [event] and starts an upload in the background.
     */
    fun log(event: PicoEvent) {
        val recorded = RecordedPicoEvent(
            id = UUID.randomUUID().toString(),
            timestamp = clock() / 1000.0,
            app = config.appId(),
            userIds = if (isProfilingAllowed) userIds() else emptyMap(),
            type = event.type,
            data = event.data,
        )
        scope.launch {
            lock.withLock { queue.add(recorded) }
            flush()
        }
    }

    /**
     * Logs an event named [name] carrying [payload].
     */
    fun track(name: String, payload: JsonPayload = JsonPayload()) {
        log(PicoEvent(name, payload.toMap()))
    }

    /**
     * Uploads everything queued. Returns true when the queue is empty afterwards.
     */
    suspend fun flush(): Boolean = lock.withLock {
        if (queue.isEmpty()) return@withLock true
        val batch = queue.toList()
        val accepted = runCatching { uploader.upload(batch) }.getOrDefault(false)
        if (accepted) queue.removeAll(batch.toSet())
        queue.isEmpty()
    }

    companion object {
        fun create(
            config: Config,
            uploader: PicoUploader,
            userIds: () -> Map<String, String> = { emptyMap() },
            scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        ): Pico = Pico(config, uploader, userIds, scope, System::currentTimeMillis)
    }
}
