/*
 * Gives the map fragment its flight-details navigation action by delegating to the activity
 * graph's directions.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

/**
 * The private constructor leaves only the companion function as the entry point.
 */
class AirportMapFragmentDirections private constructor() {
  companion object {
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
