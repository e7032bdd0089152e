/*
 * Holds one flight as Gson parses it from server JSON, with nested coordinate, action, status,
 * aircraft, seat and meal types filled the same way. Snake-case keys map through SerializedName,
 * and every other property must match its JSON key spelling exactly, so renaming one silently
 * drops its value. Times stay raw strings, unparsed here.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson matches by reflection; Gson ignores Kotlin
 * nullability, so id or status may still arrive null.
 */
@Keep
data class ServerFlight(
    val id: String,
    val icao: String?,
    val iata: String?,
    val waypoints: List<ServerCoordinate>?,
    val positions: List<ServerCoordinate>?,
    val actions: List<ServerFlightAction>?,
    @SerializedName("flight_type")
    val flightType: String?,
    val status: ServerFlightStatus,
    val aircraft: ServerAircraftData?,
    @SerializedName("airline_icao")
    val airlineIcao: String?,
    val origin: String?,
    val destination: String?,
    val departure: String?,
    @SerializedName("departure_actual")
    val departureActual: String?,
    @SerializedName("departure_terminal")
    val departureTerminal: String?,
    @SerializedName("departure_gate")
    val departureGate: String?,
    @SerializedName("departure_check_in_desk")
    val departureCheckInDesk: String?,
    val arrival: String?,
    @SerializedName("arrival_actual")
    val arrivalActual: String?,
    @SerializedName("arrival_gate")
    val arrivalGate: String?,
    @SerializedName("arrival_terminal")
    val arrivalTerminal: String?,
    @SerializedName("arrival_baggage_claim")
    val arrivalBaggageClaim: String?,
    @SerializedName("route_time")
    val routeTime: Int?,
    @SerializedName("shared_codes")
    val sharedCodes: String?,
    val seats: ServerSeatsData?,
    val meals: ServerMealsData?,
    val service: String?,
    val sqawk: String?
)
