/*
 * Builds navigation directions for the onboarding screen. Three of them are argument-free actions
 * identified only by their resource ids, and the fourth returns the action built by the
 * activity-level graph.
 */
package com.brivirel.flight.tracker.ui.fragments.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R

class OnboardingFragmentDirections private constructor() {
  companion object {
    fun navigateOnboardingToExplore(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateOnboardingToExplore)

    fun navigateOnboardingToMyFlights(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateOnboardingToMyFlights)

    fun navigateOnboardingToWhatsNew(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateOnboardingToWhatsNew)

    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
