/*
 * Joins the carrier designator and the flight number without leading zeros, so "XX" and "0042"
 * give "XX42".
 */
package com.brivirel.flight.tracker.util.bcbp

import com.ncredinburgh.iata.model.FlightSegment

fun FlightSegment.fullFlightNumber(): String =
    operatingCarrierDesignator + flightNumber.trimStart('0')
