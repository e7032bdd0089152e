/*
 * Runs queued suspend actions one at a time: execute sends each action into an actor's channel,
 * and the actor runs them in arrival order on the IO dispatcher, so no two actions overlap.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach

/**
 * Run suspend function once at a time using actor.
 * @see contextQueue
 */
internal object ExecutionQueue : CoroutineScope {
    override val coroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    private val executionChannel: SendChannel<suspend () -> Any?> = actor<suspend () -> Any?> {
        // runCatching drops a failing action's exception, so the loop keeps serving later actions.
        consumeEach { action -> runCatching { action() } }
    }

    suspend fun execute(action: suspend () -> Any?) = executionChannel.send(action)
}
