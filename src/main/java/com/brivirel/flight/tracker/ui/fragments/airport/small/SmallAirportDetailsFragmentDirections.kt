/*
 * Gives the small-airport screen one navigation action, which hands the chosen Airport to the
 * graph-level action of the same name.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.SmallAirportDetailsGraphDirections
import com.brivirel.flight.tracker.data.model.Airport

class SmallAirportDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * The airport becomes the action's argument.
     */
    fun goToSmallAirportDetails(airport: Airport): NavDirections =
        SmallAirportDetailsGraphDirections.goToSmallAirportDetails(airport)
  }
}
