/*
 * Navigation arguments for the flights screen, made of an airport ICAO string and a departures
 * flag, parsed strictly from a Bundle.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightsFragmentArgs(
    val airportIcao: String,
    val departures: Boolean
) : NavArgs {

    companion object ArgsParser {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightsFragmentArgs {
            // The class loader is set first so that unparcelling the bundle's values can resolve
            // this module's classes.
            bundle.classLoader = FlightsFragmentArgs::class.java.classLoader

            val airportIcao: String
            // Both keys are required, and a missing key or a null airportIcao throws
            // IllegalArgumentException instead of falling back to a default.
            if (!bundle.containsKey("airportIcao")) {
                throw IllegalArgumentException("Required argument \"airportIcao\" is missing and does not have an android:defaultValue")
            } else {
                airportIcao = bundle.getString("airportIcao")
                    ?: throw IllegalArgumentException("Argument \"airportIcao\" is marked as non-null but was passed a null value.")
            }

            val departures: Boolean
            // The key check is needed because getBoolean returns false for an absent key, which
            // could not be told apart from a real false.
            if (!bundle.containsKey("departures")) {
                throw IllegalArgumentException("Required argument \"departures\" is missing and does not have an android:defaultValue")
            } else {
                departures = bundle.getBoolean("departures")
            }

            return FlightsFragmentArgs(
                airportIcao,
                departures
            )
        }
    }
}
