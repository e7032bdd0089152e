package com.dormevan.pico.domain.entities

/**
 * An analytics event: its type and the data sent with it.
 */
data class PicoEvent(
    val type: String,
    val data: Map<String, Any?> = emptyMap(),
) {
    companion object
}
