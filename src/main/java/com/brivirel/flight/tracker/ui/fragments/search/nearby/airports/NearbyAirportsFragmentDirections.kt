/*
 * Builds NavDirections for leaving the nearby airports screen. A private data class carries an
 * Airport and the isFull flag, and its getArguments packs them into a Bundle under the keys
 * "airport" and "isFull". The companion's factory methods are the only way to create it.
 * goToMyFlightDetails simply delegates to ActivityGraphDirections.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import java.io.Serializable

class NearbyAirportsFragmentDirections private constructor() {
  private data class NavigateNearbyAirportsToAirportDetails(
    val airport: Airport,
    val isFull: Boolean = true,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateNearbyAirportsToAirportDetails


    override fun getArguments(): Bundle {
        val result = Bundle()
        // Airport's class is checked at runtime, trying Parcelable first and then Serializable. If
        // it is neither, an UnsupportedOperationException is thrown when the arguments are built.
        if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putParcelable("airport", this.airport as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putSerializable("airport", this.airport as Serializable)
        } else {
          throw UnsupportedOperationException(Airport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isFull", this.isFull)
        return result
      }
  }

  companion object {
    /**
     * When isFull is omitted it defaults to true, matching the data class default.
     */
    fun navigateNearbyAirportsToAirportDetails(airport: Airport, isFull: Boolean = true):
        NavDirections = NavigateNearbyAirportsToAirportDetails(airport, isFull)

    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
