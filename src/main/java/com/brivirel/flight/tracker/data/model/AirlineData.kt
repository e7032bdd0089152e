/*
 * Bundles an airline with nullable info and delay-index data.
 */
package com.brivirel.flight.tracker.data.model

data class AirlineData(
    val airline: Airline,
    val info: AirlineInfo?,
    val delayIndex: AirlineDelayIndex?
)
