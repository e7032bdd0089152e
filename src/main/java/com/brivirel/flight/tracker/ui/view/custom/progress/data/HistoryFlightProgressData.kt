/*
 * Holds the input for a history progress view: an optional current flight, a required previous
 * flight and a show-all-route flag. equals, hashCode and toString cover all three fields, so two
 * instances with the same contents compare equal.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.data

import com.brivirel.flight.tracker.data.model.FlightData

class HistoryFlightProgressData(
    val flightData: FlightData?,
    val previousFlightData: FlightData,
    val showAllRoute: Boolean,
) : FlightProgressData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryFlightProgressData) return false

        if (flightData != other.flightData) return false
        if (previousFlightData != other.previousFlightData) return false
        if (showAllRoute != other.showAllRoute) return false

        return true
    }

    override fun hashCode(): Int {
        // A null current flight adds 0 to the hash, and each later field is mixed in with the
        // factor 31.
        var result = flightData?.hashCode() ?: 0
        result = 31 * result + previousFlightData.hashCode()
        result = 31 * result + showAllRoute.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistoryFlightProgressData(flightData=$flightData, previousFlightData=$previousFlightData, showAllRoute=$showAllRoute)"
    }


}
