/*
 * Gives the map screen its navigation action to flight details by handing off to the activity-wide
 * graph's directions, so both routes share one destination.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.map

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class FlightMapFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections {
            return ActivityGraphDirections.goToMyFlightDetails()
        }
    }
}
