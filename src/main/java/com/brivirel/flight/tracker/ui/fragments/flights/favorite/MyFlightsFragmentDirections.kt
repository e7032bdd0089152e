/*
 * Builds the three navigation actions that leave the my-flights screen. The add-flight and
 * flight-list actions carry no arguments and only wrap an action id in ActionOnlyNavDirections.
 * The flight-details action uses a private data class whose bundle always holds a flightId key,
 * even when its value is null.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

class MyFlightsFragmentDirections private constructor() {

    companion object {

        fun navigateMyFlightsToAddFlight(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.navigateMyFlightsToAddFlight)

        fun navigateMyFlightsToFlightList(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.navigateMyFlightsToFlightList)

        fun navigateMyFlightsToFlightDetails(flightId: String? = null): NavDirections =
            NavigateMyFlightsToFlightDetails(flightId)
    }

    /**
     * As a data class, two instances with the same flightId are equal. getArguments builds a new
     * Bundle on every call.
     */
    private data class NavigateMyFlightsToFlightDetails(
        private val flightId: String? = null,
    ) : NavDirections {

        override fun getActionId(): Int = ResourceIds.navigateMyFlightsToFlightDetails

        override fun getArguments(): Bundle {
            val outBundle = Bundle()
            outBundle.putString("flightId", this.flightId)
            return outBundle
        }
    }
}
