/*
 * Gives this screen the navigation action to the flights map by passing the same arguments and
 * defaults on to the graph-wide NavGraphDirections.actionFlightsMap.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.NavGraphDirections

/**
 * The abstract class and private constructor mean no instance can exist; only the companion
 * function is used.
 */
abstract class FlightsMapFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionFlightsMap(
      exclusiveFlightId: String? = null,
      exclusiveAirportIcao: String? = null,
      isMarkerInteractionEnabled: Boolean = true,
      followCameraToExclusiveItem: Boolean = true,
      tryToShowAllRoute: Boolean = false,
      isAutolocationVisible: Boolean = false
    ): NavDirections = NavGraphDirections.actionFlightsMap(exclusiveFlightId, exclusiveAirportIcao,
        isMarkerInteractionEnabled, followCameraToExclusiveItem, tryToShowAllRoute,
        isAutolocationVisible)
  }
}
