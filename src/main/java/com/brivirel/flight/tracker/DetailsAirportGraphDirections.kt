/*
 * Builds navigation directions to airport details. The companion factory wraps an Airport and an
 * isFull flag in a private data class. When navigating, the navigation component reads that
 * class's action ID and argument Bundle.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.Airport
import java.io.Serializable

public class DetailsAirportGraphDirections private constructor() {
  private data class GoToAirportDetails(
    val airport: Airport,
    val isFull: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.goToAirportDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so an Airport implementing both interfaces is stored as
        // Parcelable. An Airport implementing neither makes building the arguments fail with
        // UnsupportedOperationException.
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

  public companion object {
    public fun goToAirportDetails(airport: Airport, isFull: Boolean = true): NavDirections =
        GoToAirportDetails(airport, isFull)
  }
}
