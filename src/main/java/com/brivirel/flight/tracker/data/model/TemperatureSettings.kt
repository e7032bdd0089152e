/*
 * Wraps a single Temperature value as one kind of Settings.
 */
package com.brivirel.flight.tracker.data.model

data class TemperatureSettings(val temperature: Temperature) : Settings()
