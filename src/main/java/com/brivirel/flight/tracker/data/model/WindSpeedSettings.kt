/*
 * Settings subtype wrapping a single WindSpeed value, matched as one branch of Settings.
 */
package com.brivirel.flight.tracker.data.model

data class WindSpeedSettings(
    val windSpeed: WindSpeed
) : Settings()
