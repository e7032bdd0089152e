/*
 * Logs viewing a boarding pass, storing the caller's status text under "Status".
 */
package com.brivirel.flight.tracker.analytics.event

class ViewBoardingPass(status: String) : FlightsEvent(name = "View Boarding Pass") {

    init {
        data.putString("Status", status)
    }
}
