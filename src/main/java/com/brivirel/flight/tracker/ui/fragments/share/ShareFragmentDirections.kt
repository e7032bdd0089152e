/*
 * Gives the share screen a navigation action to the my-flight-details destination, taken from the
 * activity-level graph.
 */
package com.brivirel.flight.tracker.ui.fragments.share

import androidx.navigation.NavDirections

class ShareFragmentDirections private constructor() {
  companion object {
    fun goToMyFlightDetails(): NavDirections = com.brivirel.flight.tracker.ActivityGraphDirections.goToMyFlightDetails()
  }
}
