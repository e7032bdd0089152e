/*
 * Forwards its only navigation action to the same-named one on ActivityGraphDirections; the
 * private constructor blocks instantiation.
 */
package com.brivirel.flight.tracker.ui.fragments.user.profile

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class ProfileFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
    }
}
