/*
 * Fronts DataManagerAbs for airport data. Lookups by ICAO code or map bounds, arrivals and
 * departures, weather, favorites, venues and places are all forwarded unchanged. Only favorite
 * changes do work of their own: they log a follow or unfollow analytics event through
 * AppEventLogger before the change is stored. Results come back as Deferred values, as a Flow for
 * the favorites list, or from a suspend call for the bounding-box search.
 */
package com.brivirel.flight.tracker.airports

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.event.FollowAirportEvent
import com.brivirel.flight.tracker.analytics.event.UnfollowAirportEvent
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.torreria.feeds.VenueEntity
import com.torreria.maps.Place
import com.torreria.maps.Venue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class AirportsManager constructor(
    private val dataManager: DataManagerAbs,
    private val appEventLogger: AppEventLogger
) {

    fun makeAirportFavorite(airportIcao: String,
                            isFavorite: Boolean,
                            order: Int? = null) {
        // The event is chosen by isFavorite and logged before the data layer call, so it is
        // recorded even if storing the change then throws.
        if (isFavorite) {
            appEventLogger.logAirportFollowEvent(FollowAirportEvent(airportIcao))
        } else {
            appEventLogger.logAirportUnfollowEvent(UnfollowAirportEvent(airportIcao))
        }
        // order defaults to null and is passed through as is; this manager applies no ordering of
        // its own.
        dataManager.makeAirportFavorite(airportIcao, isFavorite, order)
    }

    /**
     * Area query between the two corners; limit is forwarded without any check.
     */
    suspend fun airports(bottomLeftCoordinate: Coordinate, topRightCoordinate: Coordinate, limit: Int): List<Airport> {
        return dataManager.airports(bottomLeftCoordinate, topRightCoordinate, limit)
    }

    fun airportAsync(icao: String): Deferred<Airport?> {
        return dataManager.airportAsync(icao)
    }

    fun airportsAsync(icaos: List<String>): Deferred<List<Airport>> {
        return dataManager.airportsAsync(icaos)
    }

    fun airportDataAsync(icao: String): Deferred<AirportFullData?> {
        return dataManager.airportDataAsync(icao)
    }

    fun airportArrivalsAsync(icao: String): Deferred<List<FlightData>> {
        return dataManager.airportArrivalsAsync(icao)
    }

    fun airportDeparturesAsync(icao: String): Deferred<List<FlightData>> {
        return dataManager.airportDeparturesAsync(icao)
    }

    fun isFavoriteAirportAsync(airportIcao: String): Deferred<Boolean> {
        return dataManager.isFavoriteAirportAsync(airportIcao)
    }

    /**
     * Favorites come as a Flow rather than a Deferred, so callers collect it instead of awaiting a
     * single result.
     */
    fun favoriteAirports(): Flow<List<AirportFavorite>> {
        return dataManager.favoriteAirports()
    }

    fun airportWeatherDataAsync(icao: String): Deferred<LocationWeather?> {
        return dataManager.airportWeatherDataAsync(icao)
    }

    /**
     * radius falls back to 5_000 when the caller omits it; storeId, coordinate and radius go
     * straight to the data layer.
     */
    fun airportVenueByLatLngAsync(
        storeId: String,
        coordinate: Coordinate,
        radius: Int = 5_000
    ): Deferred<VenueEntity> {
        return dataManager.airportVenueByLatLngAsync(storeId, coordinate, radius)
    }

    fun placesForVenueAsync(venue: Venue): Deferred<Map<String, List<Place>>> {
        return dataManager.placesForVenueAsync(venue)
    }
}
