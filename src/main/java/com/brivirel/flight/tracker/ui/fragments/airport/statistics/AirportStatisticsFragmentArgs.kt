/*
 * Reads the statistics screen's required delayIndex argument from a navigation Bundle. fromBundle
 * checks three things in turn: that the key is present, that AirportDelayIndex is Parcelable or
 * Serializable, and that the stored value is non-null. A failure at any step throws instead of
 * giving a default.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import java.io.Serializable

data class AirportStatisticsFragmentArgs(
    val delayIndex: AirportDelayIndex
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportStatisticsFragmentArgs {
            // Lets the Bundle find the app's AirportDelayIndex class while unparceling.
            bundle.classLoader = AirportStatisticsFragmentArgs::class.java.classLoader
            val __delayIndex : AirportDelayIndex?
            if (bundle.containsKey("delayIndex")) {
                // Only Parcelable or Serializable types can be read with bundle.get. Any other
                // type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AirportDelayIndex::class.java) || Serializable::class.java.isAssignableFrom(AirportDelayIndex::class.java)) {
                    __delayIndex = bundle.get("delayIndex") as AirportDelayIndex?
                } else {
                    throw UnsupportedOperationException(AirportDelayIndex::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null is rejected even though the key exists.
                if (__delayIndex == null) {
                    throw IllegalArgumentException("Argument \"delayIndex\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key throws
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"delayIndex\" is missing and does not have an android:defaultValue")
            }
            return AirportStatisticsFragmentArgs(__delayIndex)
        }
    }
}
