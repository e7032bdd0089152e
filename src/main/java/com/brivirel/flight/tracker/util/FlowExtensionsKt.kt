package com.brivirel.flight.tracker.util

import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * Flow that emits await result only if there was no exception.
 * */
fun <T : Any?> Deferred<T>.awaitAsFlow(): Flow<T> = flow {
    // Every failure of await, cancellation included, is swallowed, and the flow completes without emitting.
    val value = try {
        await()
    } catch (e: Throwable) {
        // Failures are ignored; nothing is emitted.
        return@flow
    }
    emit(value)
}

/**
 * Flow emitter for click events on [View].
 * */
fun View.clicksAsFlow(): Flow<Unit?> = callbackFlow {
    // This replaces any existing click listener and clears it when the collector stops.
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}
