/*
 * Builds the navigation action from the small flight tracker screen to the small airport details
 * screen, carrying one required Airport as the only argument.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.Airport
import java.io.Serializable

abstract class SmallAirportDirections private constructor() {
    private data class GoToSmallAirportDetails(
        private val airport: Airport
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_smallFlightTrackerFragment_to_smallAirportDetailsFragment

        /**
         * Airport's runtime class decides how it is stored under the "airport" key. Parcelable is
         * tried before Serializable, and if Airport implements neither, building the arguments
         * throws UnsupportedOperationException instead of navigating without the airport.
         */
        override fun getArguments(): Bundle = Bundle().also { bundle ->
                if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
                    bundle.putParcelable("airport", airport as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
                    bundle.putSerializable("airport", airport as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Airport::class.java.name + " must implement Parcelable or Serializable or " +
                                "must be an Enum."
                    )
                }
            }
    }

    companion object SmallAirportActions {
        fun toSmallAirportDetails(
            airport: Airport
        ): NavDirections = GoToSmallAirportDetails(airport)
    }
}
