/*
 * Holds the explore map's optional target flight id as navigation arguments, rebuilt from a Bundle
 * by fromBundle.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExploreMapFragmentArgs(
    val targetFlightId: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreMapFragmentArgs {
            bundle.classLoader = ExploreMapFragmentArgs::class.java.classLoader
            // A bundle without the targetFlightId key gives null, the same as the default.
            return ExploreMapFragmentArgs(
                targetFlightId = if (bundle.containsKey("targetFlightId")) bundle.getString("targetFlightId") else null,
            )
        }
    }
}
