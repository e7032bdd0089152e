package com.dormevan.spidersense.domain.entities

/**
 * A debug event as it is queued for the backend: stamped with an id and its creation time (seconds
 * since the epoch), its severity in lower case and every category it was logged under.
 */
data class CompleteDebugEvent(
    val id: String,
    val severity: String,
    val categories: List<String>,
    val description: String?,
    val errorCode: String?,
    val info: Map<String, Any>,
    val createdAt: Double,
)
