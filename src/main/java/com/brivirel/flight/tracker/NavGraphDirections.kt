/*
 * The companion function fills a private data class. Its getArguments writes each field into a
 * Bundle under the field's own name, and the navigation controller reads that bundle together with
 * actionFlightsMap's id.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The graph-wide action to the flights map. Its keys are the ones FlightsMapFragmentArgs reads.
 */
public class NavGraphDirections private constructor() {
  /**
   * Private, so callers see only NavDirections; as a data class, two directions with equal
   * arguments compare equal.
   */
  private data class ActionFlightsMap(
    val exclusiveFlightId: String? = null,
    val exclusiveAirportIcao: String? = null,
    val isMarkerInteractionEnabled: Boolean = true,
    val followCameraToExclusiveItem: Boolean = true,
    val tryToShowAllRoute: Boolean = false,
    val isAutolocationVisible: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionFlightsMap

    /**
     * All six keys are written on every call, nulls included. For example, actionFlightsMap("ABC")
     * gives exclusiveFlightId "ABC", a null airport, true, true, false, false.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("exclusiveFlightId", this.exclusiveFlightId)
        result.putString("exclusiveAirportIcao", this.exclusiveAirportIcao)
        result.putBoolean("isMarkerInteractionEnabled", this.isMarkerInteractionEnabled)
        result.putBoolean("followCameraToExclusiveItem", this.followCameraToExclusiveItem)
        result.putBoolean("tryToShowAllRoute", this.tryToShowAllRoute)
        result.putBoolean("isAutolocationVisible", this.isAutolocationVisible)
        return result
      }
  }

  public companion object {
    /**
     * These defaults must stay equal to the data class's own.
     */
    public fun actionFlightsMap(
      exclusiveFlightId: String? = null,
      exclusiveAirportIcao: String? = null,
      isMarkerInteractionEnabled: Boolean = true,
      followCameraToExclusiveItem: Boolean = true,
      tryToShowAllRoute: Boolean = false,
      isAutolocationVisible: Boolean = false
    ): NavDirections = ActionFlightsMap(exclusiveFlightId, exclusiveAirportIcao,
        isMarkerInteractionEnabled, followCameraToExclusiveItem, tryToShowAllRoute,
        isAutolocationVisible)
  }
}
