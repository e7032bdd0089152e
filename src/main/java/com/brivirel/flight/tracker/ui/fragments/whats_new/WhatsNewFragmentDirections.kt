/*
 * Builds argument-free navigation actions from the What's New screen; the class can't be
 * instantiated, so callers use only the companion functions.
 */
package com.brivirel.flight.tracker.ui.fragments.whats_new

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R

class WhatsNewFragmentDirections private constructor() {
  companion object {
    fun navigateWhatsNewToMyFlights(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateWhatsNewToMyFlights)

    fun navigateWhatsNewToExplore(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateWhatsNewToExplore)

    /**
     * Delegates to the activity-level graph's shared action instead of defining a local action id.
     */
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
