/*
 * Logs a boarding pass scan, storing the caller's result text unchanged under "Result".
 */
package com.brivirel.flight.tracker.analytics.event

class BoardingPassScan(result: String) : FlightsEvent(name = "Boarding Pass Scan") {

    init {
        data.putString("Result", result)
    }
}
