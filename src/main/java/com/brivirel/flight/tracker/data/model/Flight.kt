/*
 * Holds one flight's identifiers, scheduled and actual times, terminal, gate and desk details,
 * route coordinates, status and cabin data as a Parcelable value. Only flightCode can change after
 * construction. Callers must pass id, icao, iata, flightType and status, and every other field
 * defaults to null.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime

/**
 * equals, hashCode and copy are built from constructor properties only, so two flights that differ
 * only in flightCode compare equal, and copy() resets flightCode to iata ?: icao. For example,
 * iata "BA117" with icao "BAW117" gives "BA117", and a null iata gives "BAW117".
 */
@Keep
@Parcelize
data class Flight(
    val id: String,
    val icao: String,
    val iata: String?,
    val aircraft: Aircraft? = null,
    val airlineIcao: String? = null,

    val flightType: String?,
    val origin: String? = null,
    val destination: String? = null,
    val departure: ZonedDateTime? = null,
    val departureActual: ZonedDateTime? = null,
    val departureTerminal: String? = null,
    val departureGate: String? = null,
    val departureCheckInDesk: String? = null,
    val arrival: ZonedDateTime? = null,
    val arrivalActual: ZonedDateTime? = null,
    val arrivalTerminal: String? = null,
    val arrivalGate: String? = null,
    val arrivalBaggageClaim: String? = null,
    val routeTime: Int? = null,

    val waypoints: List<Coordinate>? = null,
    val positions: List<Coordinate>? = null,
    val actions: List<FlightAction>? = null,

    val status: FlightStatus,
    val sharedCodes: String? = null,

    val meals: MealsData? = null,
    val seats: SeatsData? = null,
    val services: List<CabinAmenity>? = null,
    val squawk: String? = null,

    ): Parcelable {

    // Not written to the parcel; derived again from iata/icao on construction
    @Stable
    var flightCode = iata ?: icao

}
