/*
 * Logs a sign-up attempt, recording the result as "Success" or "Failure".
 */
package com.brivirel.flight.tracker.analytics.event

class SignupRequestEvent(isSuccessful: Boolean) : FlightsEvent(name = "Signup request") {

    init {
        data.putString("Result", if (isSuccessful) "Success" else "Failure")
    }
}
