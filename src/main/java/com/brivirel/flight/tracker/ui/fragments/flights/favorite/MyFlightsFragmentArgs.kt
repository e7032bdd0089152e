/*
 * Converts the my-flights screen's two navigation arguments between a Bundle and a typed value.
 * toBundle always writes both keys. fromBundle reads each key only when it is present and
 * otherwise uses the same defaults the constructor declares, so a round trip returns an equal
 * object.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyFlightsFragmentArgs(
    val targetFlightId: String? = null,
    val isFromDeepling: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("targetFlightId", this.targetFlightId)
        result.putBoolean("isFromDeepling", this.isFromDeepling)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyFlightsFragmentArgs {
            bundle.classLoader = MyFlightsFragmentArgs::class.java.classLoader
            // A missing key gives null. A key stored with a null value also reads back as null.
            val targetFlightId = if (bundle.containsKey("targetFlightId")) {
                bundle.getString("targetFlightId")
            } else {
                null
            }
            // A missing flag means false, matching the constructor default, so a Bundle without
            // this key parses the same as an empty one.
            val isFromDeepling = if (bundle.containsKey("isFromDeepling")) {
                bundle.getBoolean("isFromDeepling")
            } else {
                false
            }
            return MyFlightsFragmentArgs(targetFlightId, isFromDeepling)
        }
    }
}
