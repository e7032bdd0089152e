/*
 * Converts a tile's x, y and zoom into the latitude and longitude box it covers. Corner (x, y) and
 * corner (x+1, y+1) are opposite corners of that box.
 */
package com.brivirel.maps.google

import com.brivirel.maps.commons.TileMath
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

fun buildBounds(x: Int, y: Int, zoom: Int): LatLngBounds {

    return LatLngBounds.builder()
        .include(
            LatLng(
                TileMath.tileYToLatitude(y, zoom),
                TileMath.tileXToLongitude(x, zoom),
            ),
        )
        .include(
            LatLng(
                TileMath.tileYToLatitude(y + 1, zoom),
                TileMath.tileXToLongitude(x + 1, zoom),
            ),
        )
        .build()
}
