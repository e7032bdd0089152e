/*
 * Creates the navigation actions that leave the flight tracker screen, one to flight details and
 * one to airport details. Each companion factory builds a private data class that implements
 * NavDirections. The navigation component then reads its action id and turns its fields into a
 * Bundle under fixed string keys, and the receiving screen must read those keys with the same
 * names and types.
 */
package com.brivirel.flight.tracker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

abstract class FlightTrackerDirections private constructor() {
    private data class GoToFlightDetails(
        private val flightId: String? = null,
        private val isFull: Boolean = true,
        private val flightPreview: FlightData? = null,
        private val isFromHistory: Boolean = false,
        private val fromOnboarding: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_flightTrackerFragment_to_flightDetailsFragment

        /**
         * Every key is written on each call, so a null flightId or a default false flag is still
         * stored rather than left out.
         */
        override fun getArguments(): Bundle = Bundle().also { bundle ->
                bundle.putString("flightId", flightId)
                bundle.putBoolean("isFull", isFull)
                // FlightData's runtime class decides the storage: Parcelable is tried first, then
                // Serializable, and with neither, flightPreview is not stored.
                if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putParcelable("flightPreview", flightPreview)
                } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putSerializable("flightPreview", flightPreview as Serializable?)
                }
                bundle.putBoolean("isFromHistory", isFromHistory)
                bundle.putBoolean("fromOnboarding", fromOnboarding)
            }
    }

    private data class GoToAirportDetails(
        private val airportIcao: String,
        private val isFull: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.action_flightTrackerFragment_to_airportDetailsFragment

        override fun getArguments(): Bundle = Bundle().also { bundle ->
                bundle.putString("airportIcao", airportIcao)
                bundle.putBoolean("isFull", isFull)
            }
    }

    companion object FlightTrackerActions {
        fun toFlightDetails(
            flightId: String? = null,
            isFull: Boolean = true,
            flightPreview: FlightData? = null,
            isFromHistory: Boolean = false,
            fromOnboarding: Boolean = false
        ): NavDirections = GoToFlightDetails(flightId, isFull, flightPreview, isFromHistory, fromOnboarding)

        /**
         * The class gives isFull a default of true, but this factory makes callers pass isFull
         * explicitly.
         */
        fun toAirportDetails(
            airportIcao: String,
            isFull: Boolean
        ): NavDirections = GoToAirportDetails(airportIcao, isFull)
    }
}
