/*
 * Acts as a redirect screen. On creation it forwards its arguments unchanged to the flight or
 * airport destination, or navigates up when neither key is present. The flight key is checked
 * first, so arguments holding both keys go to the flight destination.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.util.navigateToIdSafely

/**
 * Forwards to the flight or airport destination depending on its arguments.
 */
class PinDetailsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys are read from string resources, so the sender must build the bundle with the
        // same resource strings.
        when {
            // Arguments point to a flight
            arguments?.containsKey(getString(StringRes2.flightArgKey)) == true ->
                findNavController().navigateToIdSafely(
                    destinationId = ResourceIds.flightDestination,
                    args = arguments,
                    navOptions = null,
                )

            // Arguments point to an airport
            arguments?.containsKey(getString(StringRes2.airportArgKey)) == true ->
                findNavController().navigateToIdSafely(
                    destinationId = ResourceIds.airportDestination,
                    args = arguments,
                    navOptions = null,
                )

            // Nothing to navigate to
            else -> {
                // Null arguments also end up here, because null == true is false for both checks.
                findNavController().navigateUp()
            }
        }
    }
}
