/*
 * Builds navigation directions from the login screen. Three wrap fixed action ids for sign-up,
 * settings and password recovery, and one reuses the activity graph's shared flight-details
 * action.
 */
package com.brivirel.flight.tracker.ui.fragments.user.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun navigateLoginToSignUp(): NavDirections = ActionOnlyNavDirections(R.id.navigateLoginToSignUp)

    fun navigateLoginToSettings(): NavDirections = ActionOnlyNavDirections(R.id.navigateLoginToSettings)

    fun navigateLoginToForgotPassword(): NavDirections =
      ActionOnlyNavDirections(R.id.navigateLoginToForgotPassword)

    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
