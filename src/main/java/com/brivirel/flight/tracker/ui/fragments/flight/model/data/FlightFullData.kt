/*
 * Gathers a flight with optional related records (aircraft, airline, airports, weather, check-in,
 * checklist, boarding pass, follow flag) and derives whether the record is complete.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model.data

import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.ui.fragments.map.AircraftType
import com.brivirel.flight.tracker.ui.view.checkin.CheckInInfo
import com.brivirel.weatherlive.core.repository.base.model.HourWeather

data class FlightFullData(
    val flight: FlightData,
    val aircraft: Aircraft? = null,
    val airline: Airline? = null,
    val flightPlaneStatusInfo: List<FlightPlaneStatusInfo>? = null,
    val airportDeparture: AirportInfo? = null,
    val airportDepartureWeatherData: HourWeather? = null,
    val airportArrival: AirportInfo? = null,
    val airportArrivalWeatherData: HourWeather? = null,
    val checkInData: CheckInInfo? = null,
    val travellerChecklist: List<TravellerChecklistInfo>? = null,
    val boardingPass: FlightBoardingPass? = null,
    val following: Boolean = false
) {
    /**
     * Elvis binds tighter than &&, so a null flightType counts as passing the airliner check. For
     * example, a null flightType with departure, arrival and both AirportInfo set gives true. A
     * flightType lacking the airliner code gives false whatever else is set. The value is computed
     * once per instance and is not part of equals.
     */
    val complete =
        flight.flight.flightType?.contains(AircraftType.AIRLINER.code) ?: true &&
        flight.flight.departure != null &&
        flight.flight.arrival != null &&
        airportArrival != null &&
        airportDeparture != null
}
