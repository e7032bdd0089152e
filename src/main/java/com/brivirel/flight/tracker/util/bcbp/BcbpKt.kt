package com.brivirel.flight.tracker.util.bcbp

import com.ncredinburgh.iata.model.a

fun a.formatFlightNumber(): String {
    // Leading zeros of flightNumber are dropped: "0123" gives "123" after the g() prefix.
    return g() + flightNumber.trimStart('0')
}
