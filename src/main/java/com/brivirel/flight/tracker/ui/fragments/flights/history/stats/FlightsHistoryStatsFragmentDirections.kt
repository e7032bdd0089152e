/*
 * Builds navigation actions from the stats page. Two actions carry no arguments, while the flight
 * details action packs a flight id and two flags into a Bundle. Callers get a NavDirections only
 * through the companion functions, so the private data class stays hidden.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R

// A class with static methods for navigation between pages

class FlightsHistoryStatsFragmentDirections private constructor() {
  companion object {
    fun toStatsDetails(): NavDirections = ActionOnlyNavDirections(R.id.toStatDetails)

    fun toFlightsHistory(): NavDirections = ActionOnlyNavDirections(R.id.toFlightHistory)

    fun toFlightDetails(flightId: String?, isFromHistory: Boolean, isFull: Boolean): NavDirections =
    NavigateFlightsHistoryStatsToFlightDetails(flightId, isFromHistory, isFull)
  }

  private data class NavigateFlightsHistoryStatsToFlightDetails(
    private val flightId: String? = null,
    private val isFromHistory: Boolean = false,
    private val isFull: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toFlightDetails

    /**
     * Builds a new Bundle on every call; these keys must match the argument names the destination
     * reads, and a null flightId is stored as null.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("flightId", this.flightId)
      result.putBoolean("isFromHistory", this.isFromHistory)
      result.putBoolean("isFull", this.isFull)
      return result
    }
  }
}
