/*
 * Provides one argument-free navigation action whose directions carry only the goToMyFlightDetails
 * action ID.
 */
package com.brivirel.flight.tracker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ActivityGraphDirections private constructor() {
  companion object {
    public fun goToMyFlightDetails(): NavDirections   {
      return ActionOnlyNavDirections(R.id.goToMyFlightDetails)
    }
  }
}
