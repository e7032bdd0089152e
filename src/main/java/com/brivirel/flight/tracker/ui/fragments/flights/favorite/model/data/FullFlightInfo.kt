/*
 * Bundles one flight's data with its airline and its departure and arrival airports, any of which
 * may be null, and compares instances by value across all four fields.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData

class FullFlightInfo(
    val flightData: FlightData,
    val airline: Airline?,
    val airportDeparture: Airport?,
    val airportArrival: Airport?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances are equal only when all four fields are equal, and a null airline or airport
        // matches only another null.
        if (other !is FullFlightInfo) return false

        if (flightData != other.flightData) return false
        if (airline != other.airline) return false
        if (airportDeparture != other.airportDeparture) return false
        return airportArrival == other.airportArrival
    }

    override fun hashCode(): Int {
        // The fields are combined with the usual multiplier of 31 and nulls count as 0, so equal
        // instances always get equal hashes.
        var result = flightData.hashCode()
        result = 31 * result + (airline?.hashCode() ?: 0)
        result = 31 * result + (airportDeparture?.hashCode() ?: 0)
        result = 31 * result + (airportArrival?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullFlightInfo(" +
                "flightData=$flightData, " +
                "airline=$airline, " +
                "airportDeparture=$airportDeparture, " +
                "airportArrival=$airportArrival)"
    }
}
