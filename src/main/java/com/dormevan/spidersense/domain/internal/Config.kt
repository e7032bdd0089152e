package com.dormevan.spidersense.domain.internal

/**
 * What an event processor needs: the app's id at the backend, the clock and the id of each event.
 */
data class Config(
    val appId: String,
    val clock: () -> Long = System::currentTimeMillis,
    val newId: () -> String = { java.util.UUID.randomUUID().toString() },
)
