/*
 * Exposes the activity-wide my-flight-details navigation action for the help screen by delegating
 * to ActivityGraphDirections.
 */
package com.brivirel.flight.tracker.ui.fragments.help

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class HelpFragmentDirections private constructor() {
  companion object {
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
