package com.dormevan.spidersense.domain.uploader

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent

/**
 * Queues debug events and sends them to the backend in batches.
 */
interface Uploader {
    /**
     * Queues [event] if the sampling rules keep it and starts sending in the background.
     */
    fun enqueue(event: CompleteDebugEvent, flush: Boolean)

    /**
     * Sends everything queued. Returns true when the queue is empty afterwards.
     */
    suspend fun upload(flush: Boolean): Boolean
}
