/*
 * Lets the airport statistics screen open the flight details screen through the activity-wide
 * graph action, passing no arguments.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.statistics

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class AirportStatisticsFragmentDirections private constructor() {
  companion object {
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
