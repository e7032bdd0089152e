/*
 * Builds directions to flight details carrying an optional FlightData and two flags. The companion
 * factory creates the private data class, and its argument Bundle is read at navigation time.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

public class DetailsFlightGraphDirections private constructor() {
  private data class GoToFlightDetails(
    val flight: FlightData? = null,
    val isFull: Boolean = true,
    val isFromHistory: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.goToFlightDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // When FlightData is Parcelable or Serializable, a null flight is still put under the
        // "flight" key as a null entry.
        if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
          result.putParcelable("flight", this.flight as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
          result.putSerializable("flight", this.flight as Serializable?)
        }
        // Both flags are always written, so the defaults (isFull true, isFromHistory false) reach
        // the destination even when the caller omits them.
        result.putBoolean("isFull", this.isFull)
        result.putBoolean("isFromHistory", this.isFromHistory)
        return result
      }
  }

  public companion object {
    public fun goToFlightDetails(
      flight: FlightData? = null,
      isFull: Boolean = true,
      isFromHistory: Boolean = false
    ): NavDirections = GoToFlightDetails(flight, isFull, isFromHistory)
  }
}
