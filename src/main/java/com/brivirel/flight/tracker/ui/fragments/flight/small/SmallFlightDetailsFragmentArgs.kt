/*
 * Rebuilds this screen's navigation arguments from a Bundle. The flight id string is required and
 * must be non-null. The FlightData preview is restored only when its key is present and stays null
 * otherwise.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.small

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

data class SmallFlightDetailsFragmentArgs(
  val flightId: String,
  val flightPreview: FlightData? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmallFlightDetailsFragmentArgs {
      // Set before any reads so the Bundle can rebuild the app's own FlightData class when
      // unparcelling.
      bundle.classLoader = SmallFlightDetailsFragmentArgs::class.java.classLoader
      val __flightId : String?
      if (bundle.containsKey("flightId")) {
        __flightId = bundle.getString("flightId")
        // A key that is present but holds null fails just like a missing key, since the id is
        // required.
        if (__flightId == null) {
          throw IllegalArgumentException("Argument \"flightId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flightId\" is missing and does not have an android:defaultValue")
      }
      val __flightPreview : FlightData?
      if (bundle.containsKey("flightPreview")) {
        // Checked at runtime; a FlightData that is neither Parcelable nor Serializable fails
        // whenever the key exists.
        if (Parcelable::class.java.isAssignableFrom(FlightData::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
          __flightPreview = bundle.get("flightPreview") as FlightData?
        } else {
          throw UnsupportedOperationException(FlightData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __flightPreview = null
      }
      return SmallFlightDetailsFragmentArgs(__flightId, __flightPreview)
    }
  }
}
