/*
 * enqueue drops any event the sampler rejects. For the rest, it launches a coroutine on the given
 * scope that adds the event to the repository and then runs an upload. upload holds a mutex, so
 * only one drain loop runs at a time. The loop takes up to batchLimit pending events, sends them,
 * removes them on success and repeats until nothing is pending. The first failed send ends the
 * loop and returns false, leaving that batch queued. The factory uses 50 when the limit is null.
 */
package com.dormevan.spidersense.domain.uploader

import android.util.Log
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.sampling.Sampler
import com.dormevan.spidersense.domain.uploader.repository.UploadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends the queue in packets of at most [batchLimit] events, oldest first. A packet the backend
 * does not take stays queued for the next upload.
 */
internal class DefaultUploader(
    private val repository: UploadRepository,
    private val name: String,
    private val isDebugLogging: Boolean,
    private val sampler: Sampler,
    private val batchLimit: Int,
    private val scope: CoroutineScope,
) : Uploader {
    private val lock = Mutex()

    override fun enqueue(event: CompleteDebugEvent, flush: Boolean) {
        if (!sampler.accepts(event)) return
        scope.launch {
            repository.add(event)
            upload(flush)
        }
    }

    /**
     * Every enqueue calls upload, so calls overlap. The lock makes each later caller wait, then
     * start again from whatever is still pending.
     */
    override suspend fun upload(flush: Boolean): Boolean = lock.withLock {
        var batch = repository.pending(batchLimit)
        while (batch.isNotEmpty()) {
            val sent = runCatching { repository.send(batch, flush) }
                .onFailure { if (isDebugLogging) Log.w(name, "debug events not sent", it) }
                .isSuccess
            if (!sent) return@withLock false
            // Events are removed only after a successful send, so a failed batch stays at the
            // front and is tried first on the next upload.
            repository.remove(batch)
            batch = repository.pending(batchLimit)
        }
        true
    }
}

/**
 * Builds uploaders that run in [scope].
 */
internal class DefaultUploaderFactory(private val scope: CoroutineScope) : UploaderFactory {
    override fun create(repository: UploadRepository, name: String, isDebugLogging: Boolean, sampler: Sampler, limit: Long?): Uploader =
        DefaultUploader(repository, name, isDebugLogging, sampler, (limit ?: DEFAULT_LIMIT).toInt(), scope)

    companion object {
        const val DEFAULT_LIMIT = 50L
    }
}
