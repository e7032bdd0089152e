/*
 * Builds the navigation directions that lead from the nearby screen to airport details or flight
 * details. Each of the two private NavDirections classes puts one string argument into a fresh
 * Bundle and reports a fixed action id. The companion factories are the only way to create them,
 * and they return the plain NavDirections type. Equality, hashing and toString depend only on the
 * carried argument, so two directions with the same ICAO code or flight id compare equal.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class NearbyDirections {
    private class NavigateToAirportDetails(private val airportIcao: String) : NavDirections {

        override fun getArguments(): Bundle = Bundle().apply {
                // The argument is stored under the key "airportIcao", and the destination must
                // read it with that same key.
                putString("airportIcao", airportIcao)
            }

        override fun getActionId(): Int = ResourceIds.navigateNearbyToAirportDetails

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Both classes are private and final, so the class check admits only another instance
            // of this same class before the cast below.
            if (javaClass != other?.javaClass) return false
            other as NavigateToAirportDetails
            if (airportIcao != other.airportIcao) return false
            return true
        }

        override fun hashCode(): Int {
            return airportIcao.hashCode()
        }

        override fun toString(): String {
            // The printed name is NavigateNearbyToAirportDetails, which is not the class name.
            return "NavigateNearbyToAirportDetails(airportIcao=$airportIcao)"
        }
    }

    /**
     * The flight id may be null. putString then stores a null value under "flightId" instead of
     * omitting the key.
     */
    private class NavigateToFlightDetails(private val flightId: String? = null) : NavDirections {

        override fun getActionId(): Int = ResourceIds.navigateNearbyToFlightDetails

        override fun getArguments(): Bundle = Bundle().apply {
                putString("flightId", flightId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as NavigateToFlightDetails
            if (flightId != other.flightId) return false
            return true
        }

        override fun hashCode(): Int {
            // A null id hashes to 0, which keeps this consistent with equals, where two null ids
            // are equal.
            return flightId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "NavigateNearbyToFlightDetails(flightId=$flightId)"
        }
    }

    companion object {
        fun toAirportDetails(airportIcao: String): NavDirections {
            return NavigateToAirportDetails(airportIcao)
        }

        fun toFlightDetails(flightId: String?): NavDirections {
            return NavigateToFlightDetails(flightId)
        }
    }
}
