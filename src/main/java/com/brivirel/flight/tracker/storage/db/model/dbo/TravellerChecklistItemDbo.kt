/*
 * Describes one checklist item with its default and deleted flags.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class TravellerChecklistItemDbo(
    var id: Long = 0,
    val description: String,
    val isDefault: Boolean,
    val isDeleted: Boolean,
)
