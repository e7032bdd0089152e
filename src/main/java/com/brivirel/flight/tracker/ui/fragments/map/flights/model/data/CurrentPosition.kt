/*
 * Holds a flight's current map coordinate, plus its optional speed and course.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Coordinate

data class CurrentPosition(val coordinate: Coordinate, val speed: Double?, val course: Int?)
