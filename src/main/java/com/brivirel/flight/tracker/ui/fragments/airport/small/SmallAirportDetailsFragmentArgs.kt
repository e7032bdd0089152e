/*
 * Rebuilds the small airport screen's single required argument, an Airport, from a navigation
 * Bundle. fromBundle checks in order that the key exists, that Airport can be stored in a Bundle,
 * and that the value is non-null, and throws instead of using a default.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.Airport
import java.io.Serializable

data class SmallAirportDetailsFragmentArgs(
    val airport: Airport
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SmallAirportDetailsFragmentArgs {
            // With this class loader the Bundle can unparcel the app's Airport class when the
            // value is read.
            bundle.classLoader = SmallAirportDetailsFragmentArgs::class.java.classLoader
            val __airport : Airport?
            if (bundle.containsKey("airport")) {
                // bundle.get can only return Parcelable or Serializable values, so any other
                // Airport type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Airport::class.java) || Serializable::class.java.isAssignableFrom(Airport::class.java)) {
                    __airport = bundle.get("airport") as Airport?
                } else {
                    throw UnsupportedOperationException(Airport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because the argument is
                // non-null.
                if (__airport == null) {
                    throw IllegalArgumentException("Argument \"airport\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a missing key is an error.
                throw IllegalArgumentException("Required argument \"airport\" is missing and does not have an android:defaultValue")
            }
            return SmallAirportDetailsFragmentArgs(__airport)
        }
    }
}
