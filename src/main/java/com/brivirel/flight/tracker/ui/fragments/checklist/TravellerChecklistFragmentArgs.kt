/*
 * Builds the fragment's arguments from a navigation Bundle. It requires a non-null "flightId"
 * string and throws IllegalArgumentException if the key is missing or its value is null.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist

import android.os.Bundle
import androidx.navigation.NavArgs

data class TravellerChecklistFragmentArgs(
    val flightId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TravellerChecklistFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = TravellerChecklistFragmentArgs::class.java.classLoader
            val __flightId : String?
            if (bundle.containsKey("flightId")) {
                __flightId = bundle.getString("flightId")
                if (__flightId == null) {
                    throw IllegalArgumentException("Argument \"flightId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightId\" is missing and does not have an android:defaultValue")
            }
            return TravellerChecklistFragmentArgs(__flightId)
        }
    }
}
