package com.dormevan.spidersense.domain.uploader.repository

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent

/**
 * Where queued debug events wait, and the way they go out.
 */
interface UploadRepository {
    suspend fun add(event: CompleteDebugEvent)

    /** The oldest queued events, at most [limit] of them. */
    suspend fun pending(limit: Int): List<CompleteDebugEvent>

    suspend fun remove(events: List<CompleteDebugEvent>)

    /** Sends [events] as one packet; throws when the backend does not take them. */
    suspend fun send(events: List<CompleteDebugEvent>, flush: Boolean)
}
