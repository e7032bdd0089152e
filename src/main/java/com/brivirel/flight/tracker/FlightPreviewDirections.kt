/*
 * Builds the navigation action from the flight preview screen to the small flight details screen.
 * The companion factory wraps a flight id and an optional FlightData in a private NavDirections,
 * which supplies the action id and argument Bundle.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

abstract class FlightPreviewDirections private constructor() {
    private data class GoToSmallFlightDetails(
        private val flightId: String,
        private val flightPreview: FlightData? = null
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_flightPreviewFragment_to_smallFlightDetailsFragment

        override fun getArguments(): Bundle = Bundle().also { bundle ->
                bundle.putString("flightId", flightId)
                // The type check runs on FlightData's class at runtime. Parcelable wins if both
                // interfaces apply, and if neither does, the flightPreview key is left out of the
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putParcelable("flightPreview", flightPreview)
                } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putSerializable("flightPreview", flightPreview as Serializable?)
                }
            }
    }

    companion object FlightPreviewActions {
        fun toFlightPreview(
            flightId: String,
            flightPreview: FlightData?
        ): NavDirections = GoToSmallFlightDetails(flightId, flightPreview)
    }
}
