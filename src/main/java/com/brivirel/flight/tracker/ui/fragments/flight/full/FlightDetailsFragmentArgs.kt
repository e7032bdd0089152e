/*
 * Rebuilds the flight details screen's navigation arguments from a Bundle. fromBundle reads each
 * key by name, requires a non-null flightId and falls back to defaults for the rest. For example,
 * a bundle holding only flightId "X" yields (X, false, false, true, null).
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

data class FlightDetailsFragmentArgs(

  val flightId: String,
  val isFromHistory: Boolean = false,
  val fromOnboarding: Boolean = false,
  val isFull: Boolean = true,
  val flightPreview: FlightData? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FlightDetailsFragmentArgs {

      // Setting the class loader first lets the bundle unmarshal the app's FlightData class when
      // flightPreview is read.
      bundle.classLoader = FlightDetailsFragmentArgs::class.java.classLoader
      val __flightId : String?
      if (bundle.containsKey("flightId")) {
        __flightId = bundle.getString("flightId")
        // A key that is present but holds null is rejected just like a missing key.
        if (__flightId == null) {
          throw IllegalArgumentException("Argument \"flightId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flightId\" is missing and does not have an android:defaultValue")
      }
      val __isFromHistory : Boolean
      if (bundle.containsKey("isFromHistory")) {
        __isFromHistory = bundle.getBoolean("isFromHistory")
      } else {
        __isFromHistory = false
      }
      val __fromOnboarding : Boolean
      if (bundle.containsKey("fromOnboarding")) {
        __fromOnboarding = bundle.getBoolean("fromOnboarding")
      } else {
        __fromOnboarding = false
      }
      val __isFull : Boolean
      if (bundle.containsKey("isFull")) {
        __isFull = bundle.getBoolean("isFull")
      } else {
        // isFull is the only flag that defaults to true when its key is absent.
        __isFull = true
      }
      val __flightPreview : FlightData?
      if (bundle.containsKey("flightPreview")) {
        // This type check runs at runtime, so a FlightData that is neither Parcelable nor
        // Serializable fails here only when the key is present.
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
      return FlightDetailsFragmentArgs(__flightId, __isFromHistory, __fromOnboarding, __isFull, __flightPreview)
    }
  }
}
