/*
 * Builds the navigation action from the flights screen to flight details. The private constructor
 * leaves the companion factory as the only entry point. The action writes each argument into a
 * Bundle under fixed keys for the destination to read.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

class FlightsFragmentDirections private constructor() {

    companion object DirectionsFactory {

        /**
         * Only flightId is required. For example, passing just "X" gives isFromHistory and
         * fromOnboarding false, isFull true and no preview.
         */
        fun toFlightDetails(
            flightId: String,
            isFromHistory: Boolean = false,
            fromOnboarding: Boolean = false,
            isFull: Boolean = true,
            flightPreview: FlightData? = null
        ): NavDirections {
            return NavigateFlightsToFlightDetails(
                flightId,
                isFromHistory,
                fromOnboarding,
                isFull,
                flightPreview
            )
        }
    }

    /**
     * As a data class, two actions built with the same arguments compare equal.
     */
    private data class NavigateFlightsToFlightDetails(
        private val flightId: String,
        private val isFromHistory: Boolean = false,
        private val fromOnboarding: Boolean = false,
        private val isFull: Boolean = true,
        private val flightPreview: FlightData? = null
    ) : NavDirections {

        override fun getActionId(): Int {
            return ResourceIds.navigateFlightsToFlightDetails
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("flightId", flightId)
            result.putBoolean("isFromHistory", isFromHistory)
            result.putBoolean("fromOnboarding", fromOnboarding)
            result.putBoolean("isFull", isFull)
            // This checks at runtime whether FlightData is Parcelable or Serializable and stores
            // the preview in the matching way. A null preview is stored as null, and if FlightData
            // is neither type no flightPreview key is written.
            if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
                result.putParcelable("flightPreview", flightPreview as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
                result.putSerializable("flightPreview", flightPreview as Serializable?)
            }
            return result
        }
    }
}
