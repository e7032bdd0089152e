/*
 * Gives the airline details screen its navigation action by passing through the activity graph's
 * shared goToMyFlightDetails direction.
 */
package com.brivirel.flight.tracker.ui.fragments.airline

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class AirlineDetailsFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections {
            return ActivityGraphDirections.goToMyFlightDetails()
        }
    }
}
