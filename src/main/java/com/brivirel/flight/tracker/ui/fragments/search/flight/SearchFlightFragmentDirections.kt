/*
 * Builds the navigation actions that leave the flight search screen: one to flight details with
 * arguments, and one taken from the activity graph.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightData

import java.io.Serializable

class SearchFlightFragmentDirections private constructor() {
  /**
   * Defaults match the factory: no flight, not from history, full view.
   */
  private data class NavigateSearchFlightToFlightDetails(
    val flight: FlightData? = null,
    val isFromHistory: Boolean = false,
    val isFull: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateSearchFlightToFlightDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flight goes under the key "flight" as Parcelable or Serializable, chosen by checking
      // FlightData's class at runtime; if it is neither, the key is left out.
      if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
        result.putParcelable("flight", this.flight as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
        result.putSerializable("flight", this.flight as Serializable?)
      }
      result.putBoolean("isFromHistory", this.isFromHistory)
      result.putBoolean("isFull", this.isFull)
      return result
    }
  }

  companion object {
    fun navigateSearchFlightToFlightDetails(
      flight: FlightData? = null,
      isFromHistory: Boolean = false,
      isFull: Boolean = true
    ): NavDirections = NavigateSearchFlightToFlightDetails(flight, isFromHistory, isFull)

    /**
     * Takes no arguments and returns the activity graph's own action.
     */
    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
