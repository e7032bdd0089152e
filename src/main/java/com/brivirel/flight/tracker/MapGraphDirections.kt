/*
 * Builds directions to the map destination, optionally focused on one exclusive flight or airport.
 * Three flags control marker interaction, camera following and route display. The companion
 * factory creates the private data class, and getArguments packs every field into a Bundle under
 * keys matching the parameter names.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveAirport
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import java.io.Serializable

public class MapGraphDirections private constructor() {
  /**
   * As a data class, two directions with equal fields compare equal. Every field has a default, so
   * goToMapFragment() with no arguments gives no focused item, interaction and camera following
   * on, and full route off.
   */
  private data class GoToMapFragment(
    val exclusiveFlight: ExclusiveFlight? = null,
    val exclusiveAirport: ExclusiveAirport? = null,
    val isMarkerInteractionEnabled: Boolean = true,
    val followCameraToExclusiveItem: Boolean = true,
    val tryToShowAllRoute: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.goToMapFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Each nullable item is written through whichever interface its declared class implements,
        // with Parcelable taking precedence; a null item is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ExclusiveFlight::class.java)) {
          result.putParcelable("exclusiveFlight", this.exclusiveFlight as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExclusiveFlight::class.java)) {
          result.putSerializable("exclusiveFlight", this.exclusiveFlight as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExclusiveAirport::class.java)) {
          result.putParcelable("exclusiveAirport", this.exclusiveAirport as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExclusiveAirport::class.java)) {
          result.putSerializable("exclusiveAirport", this.exclusiveAirport as Serializable?)
        }
        // The flags are written unconditionally, so the destination always finds all three keys.
        result.putBoolean("isMarkerInteractionEnabled", this.isMarkerInteractionEnabled)
        result.putBoolean("followCameraToExclusiveItem", this.followCameraToExclusiveItem)
        result.putBoolean("tryToShowAllRoute", this.tryToShowAllRoute)
        return result
      }
  }

  public companion object {
    public fun goToMapFragment(
      exclusiveFlight: ExclusiveFlight? = null,
      exclusiveAirport: ExclusiveAirport? = null,
      isMarkerInteractionEnabled: Boolean = true,
      followCameraToExclusiveItem: Boolean = true,
      tryToShowAllRoute: Boolean = false
    ): NavDirections =
        GoToMapFragment(exclusiveFlight, exclusiveAirport, isMarkerInteractionEnabled,
        followCameraToExclusiveItem, tryToShowAllRoute)
  }
}
