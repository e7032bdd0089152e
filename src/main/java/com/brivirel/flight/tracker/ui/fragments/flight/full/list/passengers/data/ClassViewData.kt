/*
 * Holds one cabin class's seat count and its meal and amenity display items.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data

data class ClassViewData(
    val seats: Int?,
    val meals: List<AmenityItem>?,
    val amenities: List<AmenityItem>?,
)
