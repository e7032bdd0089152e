/*
 * Describes one checklist entry; id is its only mutable property and defaults to 0.
 */
package com.brivirel.flight.tracker.data.model

data class TravellerChecklistItem(
    var id: Long = 0,
    val description: String,
    val isDefault: Boolean = false,
    val isDeleted: Boolean = false,
)
