package com.brivirel.flight.tracker.airports

import com.brivirel.flight.tracker.data.FlightRepository
import kotlinx.coroutines.U
import kotlinx.coroutines.flow.f

class AirportRepository(private val dataManager: FlightRepository) {

    /**
     * Each method forwards straight to FlightRepository, with no caching or connectivity check
     * here.
     */
    fun observeAirports(): f {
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

    fun getAirportSchedule(icao: String): U {
        // Uses the retrying fetch, while getAirport makes a single fetchPositionsAsync call.
        return dataManager.fetchPositionsWithRetry(icao)
    }

    fun getAirport(icao: String): U {
        return dataManager.fetchPositionsAsync(icao)
    }

    fun getAirportWeather(icao: String): U {
        return dataManager.loadAirportByIcao(icao)
    }

    fun getAirportDetails(icao: String): U {
        return dataManager.loadFlightByIcao(icao)
    }

    fun getAirports(icaos: List<String>): U {
        return dataManager.loadFlightsByIcaos(icaos)
    }
}
