/*
 * Builds map intents from geo URIs. Each showOnMap overload forms a geo string and hands it to
 * viewIntent. The coordinate overloads call checkCoordinates first, and caller text is passed
 * through encodeQuery.
 */
package com.brivirel.ktandroid.app.intent

import android.content.Intent
import java.net.URLEncoder

object MapsIntent {

    fun showOnMap(latitude: Float, longitude: Float): Intent {
        checkCoordinates(latitude, longitude)
        return viewIntent("geo:$latitude,$longitude")
    }

    fun showOnMap(latitude: Float, longitude: Float, zoom: Float): Intent {
        checkCoordinates(latitude, longitude)
        // A zoom outside 1 to 28 makes require throw IllegalArgumentException: 0.5f fails, and 15f
        // gives "?z=15.0".
        require(zoom in 1f..28f)
        return viewIntent("geo:$latitude,$longitude?z=$zoom")
    }

    private fun checkCoordinates(latitude: Float, longitude: Float) {
        require(latitude in -90f..90f)
        require(longitude in -180f..180f)
    }

    fun showOnMap(latitude: Float, longitude: Float, label: String): Intent {
        checkCoordinates(latitude, longitude)
        // The geo:0,0 origin with a q of "lat,lng(label)" places a labelled pin at the given
        // point.
        return viewIntent("geo:0,0?q=$latitude,$longitude(${encodeQuery(label)})")
    }

    fun showOnMap(query: String): Intent {
        return viewIntent("geo:0,0?q=${encodeQuery(query)}")
    }

    private fun encodeQuery(query: String): String {
        // Spaces are sent as %20, so "a b" is sent as "a%20b".
        return URLEncoder.encode(query, "UTF-8").replace("+", "%20")
    }
}
