/*
 * Immutable pair of counts: how many entries one operation updated and how many it inserted.
 */
package com.brivirel.flight.tracker.storage.db.model

data class UpdateOrInsertResult(
    val updated: Int,
    val inserted: Int,
)
