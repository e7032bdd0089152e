/*
 * Puts the airport operations behind one class on top of FlightRepository: a Flow of favourite
 * airports, a favourite update with nothing to wait on, and Deferred lookups for departures,
 * arrivals, full airport data, weather and airport rows. The favourites Flow runs the airport
 * query again each time the favourites table emits, so callers see edits without polling.
 */
package com.brivirel.flight.tracker.airports

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.SaveFavoriteAirportCoroutine
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.util.toAirportWithCount
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AirportRepository(private val dataManager: FlightRepository) {

    /**
     * map adds no sharing, so each collector runs its own airport query for every emission of the
     * favourites.
     */
    fun observeAirports(): Flow<List<AirportFavorite>> {
        // The favourite rows say which airports to show; each change re-reads them in their order.
        return dataManager.database.getFavoriteAirportDao().observeAll().map { favorites ->
            dataManager.database.getAirportDao()
                .findByIcaos(favorites.map { it.airportIcao }.toTypedArray())
                .map { it.toAirportWithCount() }
                .sortedBy { it.order }
        }
    }

    /**
     * Returns before the save runs, since the work is launched on dataManager's scope. Callers
     * can't await it; the change shows up through observeAirports.
     */
    fun updateAirport(
        airportIcao: String,
        airportName: String?,
        isEnabled: Boolean,
        order: Int? = null
    ) {
        // airportName is not passed on; a null order puts an added airport last.
        dataManager.launch { SaveFavoriteAirportCoroutine(dataManager, isEnabled, airportIcao, order) }
    }

    fun getAirportDepartures(icao: String): Deferred<List<FlightData>> {
        // Uses the retrying fetch, while getAirportArrivals makes a single fetchArrivalsAsync call.
        return dataManager.fetchDeparturesAsync(icao)
    }

    fun getAirportArrivals(icao: String): Deferred<List<FlightData>> {
        return dataManager.fetchArrivalsAsync(icao)
    }

    fun getAirportData(icao: String): Deferred<AirportFullData> {
        return dataManager.fetchAirportDataAsync(icao)
    }

    fun getAirportWeather(icao: String): Deferred<LocationWeather?> {
        return dataManager.loadAirportWeatherAsync(icao)
    }

    fun getAirportDetails(icao: String): Deferred<Airport?> {
        return dataManager.loadAirportByIcao(icao)
    }

    /**
     * Passes the whole list in one call rather than making one lookup per code.
     */
    fun getAirports(icaos: List<String>): Deferred<List<Airport>> {
        return dataManager.loadAirportsByIcaos(icaos)
    }
}
