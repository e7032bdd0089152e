/*
 * Converts a corner-based BoundingBox into the Google Maps LatLngBounds that GoogleMapWrapper
 * needs for ground overlays.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.commons.BoundingBox
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Extension function to convert [BoundingBox] to [LatLngBounds] object.
 */
fun BoundingBox.toLatLngBounds(): LatLngBounds {
    val southwest = LatLng(southWestLatitude, southWestLongitude)
    val northeast = LatLng(northEastLatitude, northEastLongitude)
    // Throws if the south latitude exceeds the north one.
    return LatLngBounds(southwest, northeast)
}
