/*
 * Copies a VisibleArea's four corner coordinates, field by field, into an equivalent BoundingBox.
 */
package com.brivirel.maps.commons

fun VisibleArea.toBoundingBox(): BoundingBox =
    BoundingBox(
        northEastLatitude = this.northEastLatitude,
        northEastLongitude = this.northEastLongitude,
        southWestLatitude = this.southWestLatitude,
        southWestLongitude = this.southWestLongitude,
    )
