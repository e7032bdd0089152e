/*
 * Wraps one Speed value as a Settings subtype.
 */
package com.brivirel.flight.tracker.data.model

data class SpeedSettings(
    val speed: Speed
) : Settings()
