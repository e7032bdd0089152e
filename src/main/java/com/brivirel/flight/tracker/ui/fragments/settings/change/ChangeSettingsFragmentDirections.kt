/*
 * Navigation directions for the change-settings screen; its one action delegates to the activity
 * graph's goToMyFlightDetails.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections

class ChangeSettingsFragmentDirections private constructor() {
  companion object {
    fun goToMyFlightDetails(): NavDirections =
        ActivityGraphDirections.goToMyFlightDetails()

  }
}
