package com.brivirel.flight.tracker.airports

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class AirportRepository(private val dataManager: FlightRepository) {

    /**
     * Each method forwards straight to FlightRepository, with no caching or connectivity check
     * here.
     */
    fun observeAirports(): Flow<List<Airport>> {
        return dataManager.observeFlights()
    }

    fun updateAirport(
        airportIcao: String,
        airportName: String?,
        overrideClearFilter: Boolean,
        requestDelay: Int? = null
    ) {
        // airportName is not passed on; requestDelay passes through as given, null included.
        dataManager.refreshAirport(airportIcao, overrideClearFilter, requestDelay)
    }

    fun getAirportSchedule(icao: String): Deferred<List<FlightData>> {
        // Uses the retrying fetch, while getAirport makes a single fetchPositionsAsync call.
        return dataManager.fetchPositionsWithRetry(icao)
    }

    fun getAirport(icao: String): Deferred<List<FlightData>> {
        return dataManager.fetchPositionsAsync(icao)
    }

    fun getAirportWeather(icao: String): Deferred<LocationWeather?> {
        return dataManager.loadAirportByIcao(icao)
    }

    fun getAirportDetails(icao: String): Deferred<Airport?> {
        return dataManager.loadFlightByIcao(icao)
    }

    fun getAirports(icaos: List<String>): Deferred<List<Airport>> {
        return dataManager.loadFlightsByIcaos(icaos)
    }
}
