/*
 * Offers the navigation action out of this screen as a companion factory.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.small

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.FlightPreviewDirections
import com.brivirel.flight.tracker.data.model.FlightData

public abstract class SmallFlightDetailsFragmentDirections {
  public companion object {
    /**
     * Passes both arguments unchanged to FlightPreviewDirections.toFlightPreview, leaving the
     * preview null unless given.
     */
    public fun actionToFlightDetails(flightId: String, flightPreview: FlightData? = null):
        NavDirections = FlightPreviewDirections.toFlightPreview(flightId, flightPreview)
  }
}
