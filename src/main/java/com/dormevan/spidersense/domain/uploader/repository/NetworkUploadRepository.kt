/*
 * Keeps queued events in an in-memory list guarded by a mutex; add appends and pending reads from
 * the front, so the oldest events come first. send wraps a batch in one NetworkPacket stamped with
 * userId and the current time in seconds. It fetches the network client through the supplied
 * function on every send.
 */
package com.dormevan.spidersense.domain.uploader.repository

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.toDebugEventForBackend
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the queue in memory and sends packets of the user's events through the network client.
 */
internal class NetworkUploadRepository(
    private val client: () -> NetworkClient,
    private val userId: String,
    private val clock: () -> Long = System::currentTimeMillis,
) : UploadRepository {
    private val queue = ArrayList<CompleteDebugEvent>()
    private val lock = Mutex()

    override suspend fun add(event: CompleteDebugEvent) {
        lock.withLock { queue.add(event) }
    }

    override suspend fun pending(limit: Int): List<CompleteDebugEvent> = lock.withLock { queue.take(limit) }

    override suspend fun remove(events: List<CompleteDebugEvent>) {
        // Ids are collected outside the lock. Removal matches by id, so events added after this
        // batch was read stay queued.
        val ids = events.mapTo(HashSet()) { it.id }
        lock.withLock { queue.removeAll { it.id in ids } }
    }

    override suspend fun send(events: List<CompleteDebugEvent>, flush: Boolean) {
        client().send(NetworkPacket(userId, clock() / 1000.0, events.map { it.toDebugEventForBackend() }), flush)
    }
}
