/*
 * Corners of the map area on screen; a box with zero height or width counts as empty.
 */
package com.brivirel.maps.commons

data class VisibleArea(
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double
) {

  fun isEmpty() = northEastLatitude == southWestLatitude || northEastLongitude == southWestLongitude

}
