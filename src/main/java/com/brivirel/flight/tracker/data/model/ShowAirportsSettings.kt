/*
 * Wraps a ShowAirports value as one kind of UserSettings.
 */
package com.brivirel.flight.tracker.data.model

data class ShowAirportsSettings(val showAirports: ShowAirports) : UserSettings()
