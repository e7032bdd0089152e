/*
 * Bridges a callback-based place loader into a coroutine by resuming the given continuation with
 * either the grouped places or the error.
 */
package com.brivirel.flight.tracker.data

import com.torreria.maps.Place
import com.torreria.maps.PlacesCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PlacesByZoneCallback(private val continuation: Continuation<Map<String, List<Place>>>) : PlacesCallback {

    override fun onPlacesLoaded(places: MutableList<Place>) {
        // Groups places by zoneUUID, keeping their arrival order within each zone; an empty input
        // list gives an empty map.
        val map = mutableMapOf<String, MutableList<Place>>()
        places.forEach { place ->
            if (map.containsKey(place.zoneUUID)) {
                map[place.zoneUUID]?.add(place)
            } else {
                map[place.zoneUUID] = mutableListOf(place)
            }
        }
        continuation.resume(map)
    }

    override fun onPlacesLoadedError(error: Exception) {
        continuation.resumeWithException(error)
    }
}
