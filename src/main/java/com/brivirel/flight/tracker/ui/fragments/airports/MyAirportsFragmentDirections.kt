/*
 * Builds navigation directions for the two actions leaving the my-airports screen. One goes to
 * home with no arguments, and the other goes to airport details carrying an ICAO string.
 */
package com.brivirel.flight.tracker.ui.fragments.airports

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R

/**
 * The private constructor allows no instances; callers use the companion factories.
 */
class MyAirportsFragmentDirections private constructor() {
  private data class NavigateMyAirportsToAirportDetails(
    public val airportIcao: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_myAirports_to_airportDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This key has to match the argument name the details destination reads from the bundle.
      result.putString("airportIcao", this.airportIcao)
      return result
    }
  }

  public companion object {
    public fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.navigate_myAirports_to_home)

    public fun toAirportDetails(airportIcao: String): NavDirections =
        NavigateMyAirportsToAirportDetails(airportIcao)
  }
}
