/*
 * Logs a login attempt, recording the result as "Success" or "Failure".
 */
package com.brivirel.flight.tracker.analytics.event

class LoginRequestEvent(
    isSuccessful: Boolean
) : FlightsEvent(name = "Login request") {

    init {
        data.putString("Result", if (isSuccessful) "Success" else "Failure")
    }
}
