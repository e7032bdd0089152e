/*
 * Logs a log-out request, recording the result as "Finished" or "Not Finished".
 */
package com.brivirel.flight.tracker.analytics.event

class LogOutRequestEvent(isFinished: Boolean) : FlightsEvent(name = "Log Out request") {

    init {
        data.putString("Result", if (isFinished) "Finished" else "Not Finished")
    }
}
