/*
 * Builds directions to a compact flight details destination carrying one required, non-null
 * FlightData, which the companion factory wraps in a private data class.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

public class SmallFlightDetailsGraphDirections private constructor() {
  private data class GoToSmallFlightDetails(
    val flight: FlightData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.goToSmallFlightDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Unlike the optional flight in DetailsFlightGraphDirections, this value is non-null, so
        // the cast never meets null. A FlightData implementing neither interface throws when
        // getArguments runs, not at creation.
        if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
          result.putParcelable("flight", this.flight as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
          result.putSerializable("flight", this.flight as Serializable)
        } else {
          throw UnsupportedOperationException(FlightData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun goToSmallFlightDetails(flight: FlightData): NavDirections =
        GoToSmallFlightDetails(flight)
  }
}
