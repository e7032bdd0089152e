/*
 * Searches a venue's zones for places whose name contains a keyword, or whose keyword list holds
 * it exactly, ignoring case, and wraps the hits in AirportMapViewDataEvent values. Gate and
 * baggage lookups go through searchServiceAsync, which narrows the search to zones named after a
 * direction or area and widens it again when that finds nothing. searchPlacesAsync tries the
 * current zone first and, unless forced, falls back to the first venue zone with hits. placesMap,
 * keyed by zone uuid, is only read.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.model

import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.AirportMapViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airport.map.model.data.SearchPlacesResult
import com.torreria.maps.Place
import com.torreria.maps.Venue
import com.torreria.maps.Zone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class AirportMapPlacesProcessor(
    private val venue: Venue,
    private val placesMap: Map<String, List<Place>>
) : CoroutineScope {

    /**
     * The SupervisorJob lets one failing search fail on its own without cancelling other searches
     * launched from this scope; work runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    fun searchGateAsync(
        currentZone: Zone,
        forceZoneSelect: Boolean,
        isDeparture: Boolean
    ): Deferred<AirportMapViewDataEvent> {
        // The direction word only filters zones by case-insensitive substring, so "departure"
        // matches a zone named "Departures Hall".
        return if (isDeparture) {
            searchServiceAsync(currentZone, forceZoneSelect, GATE, DEPARTURE)
        } else {
            searchServiceAsync(currentZone, forceZoneSelect, GATE, ARRIVAL)
        }
    }

    private fun searchServiceAsync(
        currentZone: Zone,
        forceZoneSelect: Boolean,
        service: String,
        zoneName: String?,
    ): Deferred<AirportMapViewDataEvent> = async {
        val zoneResult = searchPlacesAsync(
            currentZone = currentZone,
            forceZoneSelect = forceZoneSelect,
            keyword = service,
            zoneName = zoneName
        ).await()

        // Only a non-null empty list triggers the retry; a null placesResult or null places
        // returns zoneResult unchanged.
        val zonePlaces = zoneResult.placesResult?.places
        // Nothing found in the named zone: retry without the zone name filter
        if (zonePlaces?.isEmpty() == true) {
            searchPlacesAsync(
                currentZone = currentZone,
                forceZoneSelect = forceZoneSelect,
                keyword = service
            ).await()
        } else {
            zoneResult
        }
    }

    fun searchBaggageAsync(
        currentZone: Zone,
        forceZoneSelect: Boolean,
    ): Deferred<AirportMapViewDataEvent> {
        return searchServiceAsync(currentZone, forceZoneSelect, CAROUSEL, BAGGAGE)
    }

    fun searchPlacesAsync(
        currentZone: Zone,
        forceZoneSelect: Boolean,
        keyword: String,
        zoneName: String? = null,
    ): Deferred<AirportMapViewDataEvent> = async {
        // Forcing keeps the caller's zone even when it has no matches, so the venue-wide fallback
        // below is skipped.
        if (forceZoneSelect) {
            return@async AirportMapViewDataEvent(
                venue = venue,
                currentZone = currentZone,
                placesResult = SearchPlacesResult(
                    searchInZone(
                        zone = currentZone,
                        keyword = keyword,
                        zoneName = zoneName
                    )
                )
            )
        }

        val zonePlaces: List<Place> = searchInZone(
            zone = currentZone,
            keyword = keyword,
            zoneName = zoneName
        )

        if (zonePlaces.isNotEmpty()) {
            AirportMapViewDataEvent(
                venue = venue,
                currentZone = currentZone,
                placesResult = SearchPlacesResult(
                    places = zonePlaces
                )
            )
        } else {
            // Example: keyword "Gate", the current zone has no gates, venue zones are [A, B] and
            // only B has gates, so the event reports B as currentZone with B's gates.
            val foundPlaces = searchInAllZones(venue, keyword, zoneName)
            // With no match anywhere, the caller's zone is kept and the place list is empty rather
            // than null.
            if (foundPlaces == null) {
                AirportMapViewDataEvent(
                    venue = venue,
                    currentZone = currentZone,
                    placesResult = SearchPlacesResult(
                        places = emptyList()
                    )
                )
            } else {
                AirportMapViewDataEvent(
                    venue = venue,
                    currentZone = foundPlaces.first,
                    placesResult = SearchPlacesResult(
                        places = foundPlaces.second
                    )
                )
            }
        }
    }

    internal fun searchInAllZones(
        venue: Venue,
        keyword: String,
        zoneName: String? = null
    ): Pair<Zone, List<Place>>? {
        // Zones are checked in venue.zones order and the scan stops at the first zone with any
        // hits, so later zones are never searched.
        venue.zones.forEach { zone ->
            val zonePlaces = searchInZone(zone, keyword, zoneName)
            if (zonePlaces.isNotEmpty()) {
                return zone to zonePlaces
            }
        }
        return null
    }

    internal fun searchInZone(
        zone: Zone,
        keyword: String,
        zoneName: String? = null
    ): List<Place> {
        val foundPlaces = mutableListOf<Place>()

        // zoneName tests the zone itself, not its places: a zone whose name lacks it contributes
        // an empty list.
        if (zoneName != null) {
            if (zone.name.contains(zoneName, true)) {
                foundPlaces.addAll(searchInPlacesMap(zone, keyword))
            }
        } else {
            foundPlaces.addAll(searchInPlacesMap(zone, keyword))
        }

        return foundPlaces
    }

    private fun searchInPlacesMap(zone: Zone, keyword: String): List<Place> {
        val foundPlaces = mutableListOf<Place>()
        // A zone with no entry in placesMap yields an empty list.
        placesMap[zone.uuid]?.forEach { place ->
            checkPlaceAndAddToList(place, keyword, foundPlaces)
        }
        return foundPlaces
    }

    private fun checkPlaceAndAddToList(place: Place, keyword: String, result: MutableList<Place>) {
        // Names match on a substring but keywords need whole-word equality: "Gate" matches a place
        // named "Gate B12", while a place keyword "gates" does not match.
        if (place.name.contains(keyword, true)) {
            result.add(place)
        } else {
            place.keywords?.let {
                if (it.any { placeKeyword -> placeKeyword.equals(keyword, true) }) {
                    result.add(place)
                }
            }
        }
    }

    /**
     * Letter case in these values does not matter, since every comparison that uses them ignores
     * case.
     */
    private companion object {
        const val DEPARTURE = "departure"
        const val ARRIVAL = "arrival"
        const val BAGGAGE = "Baggage"
        const val GATE = "Gate"
        const val CAROUSEL = "Carousel"
    }
}
