/*
 * Converts the shared bounding box into a Google Maps LatLngBounds, passing its south-west corner
 * first and its north-east corner second.
 */
package com.brivirel.flight.tracker.util.layers

import com.brivirel.maps.commons.BoundingBox
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

fun BoundingBox.toLatLngBoundsLib(): LatLngBounds {
    return LatLngBounds(
        LatLng(southWestLatitude, southWestLongitude),
        LatLng(northEastLatitude, northEastLongitude)
    )
}
