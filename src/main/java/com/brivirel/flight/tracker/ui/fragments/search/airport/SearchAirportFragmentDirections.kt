/*
 * Provides the single navigation action from airport search to airport details. toAirportDetails
 * wraps an ICAO string in a private NavDirections data class. That class takes its action id from
 * ResourceIds and puts the code in its Bundle under the "airportIcao" key.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

abstract class SearchAirportFragmentDirections private constructor() {
    private data class NavigateSearchAirportToAirportDetails(val airportIcao: String) :
        NavDirections {
        override fun getArguments() = Bundle().apply {
            putString("airportIcao", this@NavigateSearchAirportToAirportDetails.airportIcao)
        }

        override fun getActionId() = ResourceIds.navigateSearchAirportToAirportDetails
    }

    companion object {
        fun toAirportDetails(airportIcao: String, ): NavDirections = NavigateSearchAirportToAirportDetails(airportIcao)
    }
}
