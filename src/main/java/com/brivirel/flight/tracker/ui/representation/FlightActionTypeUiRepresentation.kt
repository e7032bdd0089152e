/*
 * Maps flight action types to a drawable ID and a string ID for display. A private companion map
 * is filled once in the companion's init block, and getRepresentation only reads it. There is no
 * fallback, so a type without an entry causes an exception rather than a default icon and title.
 */
package com.brivirel.flight.tracker.ui.representation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.FlightActionType

data class FlightActionTypeUiRepresentation(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int
) {
    companion object {
        /**
         * Declared above the init block so the map exists before init writes into it; being
         * private, only that block ever adds entries.
         */
        private val representations: MutableMap<FlightActionType, FlightActionTypeUiRepresentation> =
            mutableMapOf()

        /**
         * Registers ten action types; a FlightActionType value left out here makes every lookup
         * for it throw.
         */
        init {
            representations[FlightActionType.ACTION_FLIGHT_STATUS_FILED] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icFlightStatusFiled, StringRes2.flightStatusFiled)
            representations[FlightActionType.ACTION_FLIGHT_STATUS_ACTIVE] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icFlightStatusActive, StringRes2.flightStatusActive)
            representations[FlightActionType.ACTION_FLIGHT_STATUS_COMPLETED] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icFlightStatusCompleted, StringRes2.flightStatusCompleted)
            representations[FlightActionType.ACTION_FLIGHT_STATUS_CANCELLED] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icFlightStatusCancelled, StringRes2.flightStatusCancelled)
            representations[FlightActionType.ACTION_FLIGHT_DEPARTURE_TIME] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icDepartureTime, StringRes2.departureTime)
            representations[FlightActionType.ACTION_FLIGHT_ARRIVAL_TIME] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icArrivalTime, StringRes2.arrivalTime)
            representations[FlightActionType.ACTION_FLIGHT_DEPARTURE_TERMINAL] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icDepartureTerminal, StringRes2.departureTerminal)
            representations[FlightActionType.ACTION_FLIGHT_ARRIVAL_TERMINAL] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icArrivalTerminal, StringRes2.arrivalTerminal)
            representations[FlightActionType.ACTION_FLIGHT_DEPARTURE_GATE] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icDepartureGate, StringRes2.departureGate)
            representations[FlightActionType.ACTION_FLIGHT_ARRIVAL_GATE] =
                FlightActionTypeUiRepresentation(TrackerDrawables.icArrivalGate, StringRes2.arrivalGate)
        }

        /**
         * Returns the stored instance for the type, e.g. ACTION_FLIGHT_ARRIVAL_GATE gives
         * icArrivalGate and arrivalGate; a type with no entry throws IllegalArgumentException
         * naming the type.
         */
        fun getRepresentation(actionType: FlightActionType): FlightActionTypeUiRepresentation {
            return representations[actionType]
                ?: throw IllegalArgumentException("Can't found representation for type $actionType")
        }
    }
}
