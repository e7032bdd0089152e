/*
 * Holds the six optional arguments of the flights map screen and rebuilds them from a Bundle. Each
 * key is read only when it is present; a missing key falls back to the same default as the
 * constructor. The result is two nullable strings and four booleans.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightsMapFragmentArgs(
  val exclusiveFlightId: String? = null,
  val exclusiveAirportIcao: String? = null,
  val isMarkerInteractionEnabled: Boolean = true,
  val followCameraToExclusiveItem: Boolean = true,
  val tryToShowAllRoute: Boolean = false,
  val isAutolocationVisible: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightsMapFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = FlightsMapFragmentArgs::class.java.classLoader
      val __exclusiveFlightId : String?
      if (bundle.containsKey("exclusiveFlightId")) {
        // A key that is present can still hold null, so the value stays nullable even on this
        // branch.
        __exclusiveFlightId = bundle.getString("exclusiveFlightId")
      } else {
        __exclusiveFlightId = null
      }
      val __exclusiveAirportIcao : String?
      if (bundle.containsKey("exclusiveAirportIcao")) {
        __exclusiveAirportIcao = bundle.getString("exclusiveAirportIcao")
      } else {
        __exclusiveAirportIcao = null
      }
      val __isMarkerInteractionEnabled : Boolean
      // The containsKey check matters because getBoolean returns false for a missing key; without
      // it, a bundle lacking this key would give false instead of the default true.
      if (bundle.containsKey("isMarkerInteractionEnabled")) {
        __isMarkerInteractionEnabled = bundle.getBoolean("isMarkerInteractionEnabled")
      } else {
        __isMarkerInteractionEnabled = true
      }
      val __followCameraToExclusiveItem : Boolean
      if (bundle.containsKey("followCameraToExclusiveItem")) {
        __followCameraToExclusiveItem = bundle.getBoolean("followCameraToExclusiveItem")
      } else {
        __followCameraToExclusiveItem = true
      }
      val __tryToShowAllRoute : Boolean
      if (bundle.containsKey("tryToShowAllRoute")) {
        __tryToShowAllRoute = bundle.getBoolean("tryToShowAllRoute")
      } else {
        // Same default as the constructor, so an empty bundle yields the same args as
        // FlightsMapFragmentArgs().
        __tryToShowAllRoute = false
      }
      val __isAutolocationVisible : Boolean
      if (bundle.containsKey("isAutolocationVisible")) {
        __isAutolocationVisible = bundle.getBoolean("isAutolocationVisible")
      } else {
        __isAutolocationVisible = false
      }
      return FlightsMapFragmentArgs(__exclusiveFlightId, __exclusiveAirportIcao,
          __isMarkerInteractionEnabled, __followCameraToExclusiveItem, __tryToShowAllRoute,
          __isAutolocationVisible)
    }
  }
}
