/*
 * Builds navigation directions for leaving the splash screen. Four of them wrap a fixed action id
 * in an ActionOnlyNavDirections that carries no arguments, and one hands off to the activity
 * graph's shared action.
 */
package com.brivirel.flight.tracker.ui.fragments.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun navigateSplashToMyFlights(): NavDirections = ActionOnlyNavDirections(R.id.navigateSplashToMyFlights)

    fun navigateSplashToExplore(): NavDirections = ActionOnlyNavDirections(R.id.navigateSplashToExplore)

    fun navigateSplashToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.navigateSplashToOnboarding)

    fun navigateSplashToWhatsNew(): NavDirections = ActionOnlyNavDirections(R.id.navigateSplashToWhatsNew)

    /**
     * Delegates instead of using a local id, so this route always matches the activity graph's
     * definition.
     */
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
