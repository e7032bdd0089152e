/*
 * A Settings subclass that wraps a single Distance value.
 */
package com.brivirel.flight.tracker.data.model

data class DistanceSettings(val distance: Distance) : Settings()
