package com.brivirel.flight.tracker.util.bcbp

import com.ncredinburgh.iata.model.FlightSegment

fun FlightSegment.formatFlightNumber(): String {
    // Leading zeros of flightNumber are dropped: "0123" gives "123" after the carrier prefix.
    return operatingCarrierDesignator + flightNumber.trimStart('0')
}
