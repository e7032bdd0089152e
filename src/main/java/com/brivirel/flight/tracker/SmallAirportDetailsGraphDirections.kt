/*
 * Builds directions to a compact airport details destination carrying one required Airport and no
 * flags. The companion factory wraps it in a private data class, which the navigation component
 * reads.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.Airport
import java.io.Serializable

public class SmallAirportDetailsGraphDirections private constructor() {
  private data class GoToSmallAirportDetails(
    val airport: Airport
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.goToSmallAirportDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The Airport is stored as Parcelable if its class implements that interface, otherwise as
        // Serializable. A class implementing neither throws UnsupportedOperationException when the
        // arguments are built, not when the directions are created.
        if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putParcelable("airport", this.airport as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putSerializable("airport", this.airport as Serializable)
        } else {
          throw UnsupportedOperationException(Airport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun goToSmallAirportDetails(airport: Airport): NavDirections =
        GoToSmallAirportDetails(airport)
  }
}
