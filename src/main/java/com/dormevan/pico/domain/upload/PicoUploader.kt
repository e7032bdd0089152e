package com.dormevan.pico.domain.upload

import com.dormevan.pico.domain.entities.RecordedPicoEvent

/**
 * Sends a batch of events to the analytics backend. Returns true when the batch was accepted, so
 * the caller may drop it.
 */
fun interface PicoUploader {
    suspend fun upload(events: List<RecordedPicoEvent>): Boolean
}
