/*
 * Copies a VisibleArea's four corners into a BoundingBox of the same values.
 */
@file:JvmName("VisibleAreaKt")

package com.brivirel.maps.commons

fun VisibleArea.toBoundingBox(): BoundingBox {
  return BoundingBox(
    northEastLatitude,
    northEastLongitude,
    southWestLatitude,
    southWestLongitude
  )
}
