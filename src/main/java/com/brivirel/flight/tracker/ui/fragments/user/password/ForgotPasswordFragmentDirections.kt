/*
 * Gives the forgot-password screen a navigation action by passing the call through to the
 * activity-level graph directions.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections

class ForgotPasswordFragmentDirections private constructor() {

    companion object {
        /**
         * Returns the activity graph's own NavDirections, so both lead to the same destination.
         */
        fun goToMyFlightDetails(): NavDirections =
            ActivityGraphDirections.goToMyFlightDetails()
    }
}
