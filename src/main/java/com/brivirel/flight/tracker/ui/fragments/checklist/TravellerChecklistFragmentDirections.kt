/*
 * Navigation directions for the traveller checklist screen; goToMyFlightDetails simply delegates
 * to the activity graph's action.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections

class TravellerChecklistFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections =
            ActivityGraphDirections.goToMyFlightDetails()
    }
}
