/*
 * Rebuilds the fragment's navigation arguments from a Bundle, requiring a non-null airline entry
 * and throwing otherwise.
 */
package com.brivirel.flight.tracker.ui.fragments.airline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.Airline
import java.io.Serializable

data class AirlineDetailsFragmentArgs(
  val airline: Airline
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AirlineDetailsFragmentArgs {
      // Sets the bundle's class loader so the app's own Airline class can be restored from it.
      bundle.classLoader = AirlineDetailsFragmentArgs::class.java.classLoader
      val __airline : Airline?
      if (bundle.containsKey("airline")) {
        // Reading is allowed only when Airline is Parcelable or Serializable; any other type
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Airline::class.java) ||
            Serializable::class.java.isAssignableFrom(Airline::class.java)) {
          __airline = bundle.get("airline") as Airline?
        } else {
          throw UnsupportedOperationException(Airline::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just as a missing key is, because the
        // argument is non-null.
        if (__airline == null) {
          throw IllegalArgumentException("Argument \"airline\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"airline\" is missing and does not have an android:defaultValue")
      }
      return AirlineDetailsFragmentArgs(__airline)
    }
  }
}
