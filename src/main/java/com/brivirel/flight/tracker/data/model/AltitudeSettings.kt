/*
 * A Settings subclass that wraps a single Altitude value.
 */
package com.brivirel.flight.tracker.data.model

data class AltitudeSettings(val altitude: Altitude) : Settings()
