/*
 * Builds the navigation targets that the search-flight screen can move to. The companion factory
 * hands out each target only as the NavDirections interface, because the data classes behind it
 * are private. Each of those classes pairs one fixed navigation action id with a Bundle whose keys
 * are literal strings. A NavController then reads getActionId and getArguments from what the
 * factory returns. Because the targets are data classes, two directions built from the same
 * arguments compare equal.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R

sealed class SearchFlightNavDirections {

    companion object Factory {

        fun toAirportDetails(airportIcao: String): NavDirections =
            AirportDetailsDirections(airportIcao)

        /**
         * Both parameters have defaults, so a caller can navigate with no flight at all; flightId
         * then reaches the bundle as a null string value.
         */
        fun toFlightDetails(
            flightId: String? = null,
            fromOnboarding: Boolean = false,
        ): NavDirections =
            FlightDetailsDirections(flightId, fromOnboarding)

        fun toExploreMap(targetFlightId: String): NavDirections =
            ExploreMapDirections(targetFlightId)

        /**
         * The isFromDeepling name is used unchanged as the bundle key in MyFlightDirections, so it
         * must stay in step with whatever reads that argument.
         */
        fun toMyFlight(
            targetFlightId: String,
            isFromDeepling: Boolean = false,
        ): NavDirections = MyFlightDirections(targetFlightId, isFromDeepling)
    }

    private data class AirportDetailsDirections(
        private val airportIcao: String,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigate_search_flight_to_airport_details

        /**
         * Argument keys are plain strings, so renaming one here needs the same change wherever the
         * destination reads it.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("airportIcao", airportIcao)
            }

        override fun toString(): String =
            "NavigateSearchFlightToAirportDetails(airportIcao=$airportIcao)"
    }

    private data class FlightDetailsDirections(
        private val flightId: String? = null,
        private val fromOnboarding: Boolean = false,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigate_search_flight_to_flight_details

        /**
         * Both keys are always written, even when flightId is null and fromOnboarding is false, so
         * the receiver never finds either key absent.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("flightId", flightId)
                putBoolean("fromOnboarding", fromOnboarding)
            }

        override fun toString(): String =
            "NavigateSearchFlightToFlightDetails(flightId=$flightId, fromOnboarding=$fromOnboarding)"
    }

    private data class ExploreMapDirections(
        private val targetFlightId: String,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigate_search_to_explore_map

        override fun getArguments(): Bundle = Bundle().apply {
                putString("targetFlightId", targetFlightId)
            }

        override fun toString(): String =
            "NavigateSearchToExploreMap(targetFlightId=$targetFlightId)"
    }

    private data class MyFlightDirections(
        private val targetFlightId: String,
        private val isFromDeepling: Boolean = false,
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigate_search_to_my_flight

        override fun getArguments(): Bundle = Bundle().apply {
                putString("targetFlightId", targetFlightId)
                putBoolean("isFromDeepling", isFromDeepling)
            }

        override fun toString(): String =
            "NavigateSearchToMyFlight(targetFlightId=$targetFlightId, isFromDeepling=$isFromDeepling)"
    }
}
