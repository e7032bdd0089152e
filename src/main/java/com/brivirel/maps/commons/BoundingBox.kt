package com.brivirel.maps.commons

/**
 * A box on the map defined by its north-east and south-west corners.
 */
data class BoundingBox(
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double,
)
