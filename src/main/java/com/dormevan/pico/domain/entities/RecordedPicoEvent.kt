package com.dormevan.pico.domain.entities

/**
 * An event as queued for upload: the event plus when it happened, for which app and user.
 */
data class RecordedPicoEvent(
    val id: String,
    val timestamp: Double,
    val app: String,
    val userIds: Map<String, String>,
    val type: String,
    val data: Map<String, Any?>,
)
