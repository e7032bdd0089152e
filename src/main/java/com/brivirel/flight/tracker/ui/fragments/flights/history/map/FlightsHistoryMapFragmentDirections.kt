/*
 * Supplies the history map screen's navigation to my flight details by delegating to the
 * activity-wide graph's directions.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.map

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class FlightsHistoryMapFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
    }
}
