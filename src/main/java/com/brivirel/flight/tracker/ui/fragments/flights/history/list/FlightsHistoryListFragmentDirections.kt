/*
 * Builds the navigation action from the history list to flight details. The companion factory
 * wraps its three values in a private NavDirections, and the navigation controller reads the
 * action id and the argument bundle from it. The bundle keys must match the argument names that
 * the destination declares.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

class FlightsHistoryListFragmentDirections private constructor() {
  private data class NavigateFlightsHistoryListToFlightDetails(
    private val flightId: String? = null,
    private val isFromHistory: Boolean = false,
    private val isFull: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = ResourceIds.a_flights_history_list_to_flight_details

    /**
     * Puts all three values every time, including a null flightId; the factory always passes every
     * argument, so the constructor defaults never apply.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("flightId", this.flightId)
      result.putBoolean("isFromHistory", this.isFromHistory)
      result.putBoolean("isFull", this.isFull)
      return result
    }
  }

  companion object {
    fun actionToFlightDetails(
      flightId: String?,
      isFromHistory: Boolean,
      isFull: Boolean
    ): NavDirections = NavigateFlightsHistoryListToFlightDetails(flightId, isFromHistory, isFull)
  }
}
