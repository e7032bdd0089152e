/*
 * Converts between map tile indices, the commons BoundingBox and Google's LatLngBounds.
 */
package com.brivirel.maps.google

import com.brivirel.maps.commons.BoundingBox
import com.brivirel.maps.commons.GeoMath
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Spans the tile's (x, y) corner and its (x + 1, y + 1) corner, and the builder sorts them into
 * southwest and northeast, so the result holds whichever way latitude changes with y.
 */
fun tileToBounds(x: Int, y: Int, zoom: Int): LatLngBounds {
    val builder = LatLngBounds.Builder()
    builder
        .include(LatLng(GeoMath.tileToLat(y, zoom), GeoMath.tileToLon(x, zoom)))
        .include(LatLng(GeoMath.tileToLat(y + 1, zoom), GeoMath.tileToLon(x + 1, zoom)))
    return builder.build()
}

fun BoundingBox.toLatLngBounds(): LatLngBounds =
    LatLngBounds(
        LatLng(
            southWestLatitude,
            southWestLongitude
        ), LatLng(northEastLatitude, northEastLongitude)
    )

/**
 * Passes the northeast corner first and then the southwest, the reverse of the LatLngBounds
 * constructor above.
 */
fun LatLngBounds.toBoundingBox(): BoundingBox =
    BoundingBox(
        northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude
    )
