/*
 * Rebuilds this screen's navigation arguments from a Bundle and requires a non-null flightId.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.map

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightMapFragmentArgs(
    val flightId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightMapFragmentArgs {
            // The class loader is set before any value is read, so the bundle's contents unparcel
            // with this class's loader.
            bundle.classLoader = FlightMapFragmentArgs::class.java.classLoader
            // A missing key and an explicit null value raise separate IllegalArgumentException
            // messages.
            if (!bundle.containsKey("flightId")) {
                throw IllegalArgumentException("Required argument \"flightId\" is missing and does not have an android:defaultValue")
            }
            val flightId = bundle.getString("flightId") ?: throw IllegalArgumentException("Argument \"flightId\" is marked as non-null but was passed a null value.")
            return FlightMapFragmentArgs(flightId)
        }
    }
}
