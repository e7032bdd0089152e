/*
 * Stores a single tag string with a mutable id defaulting to 0.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class TagDbo(
    var id: Long = 0,
    val tag: String,
)
