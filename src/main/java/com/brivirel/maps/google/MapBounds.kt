package com.brivirel.maps.google

import com.brivirel.maps.commons.BoundingBox
import com.brivirel.maps.commons.TileMath
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Tile (x, y) spans from its corner to that of (x + 1, y + 1); the builder sorts them into
 * southwest and northeast.
 */
fun buildBounds(x: Int, y: Int, zoom: Int): LatLngBounds {

    return LatLngBounds.builder()
        .include(
            LatLng(
                TileMath.latitudeOf(y, zoom),
                TileMath.longitudeOf(x, zoom),
            ),
        )
        .include(
            LatLng(
                TileMath.latitudeOf(y + 1, zoom),
                TileMath.longitudeOf(x + 1, zoom),
            ),
        )
        .build()
}

/**
 * Argument order: north, east, south, west.
 */
fun LatLngBounds.toBoundingBox(): BoundingBox =
    BoundingBox(
        northeast.latitude,
        northeast.longitude,
        southwest.latitude,
        southwest.longitude
    )
