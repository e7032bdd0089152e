/*
 * One fleet entry: a manufacturer, its model names and a count.
 */
package com.brivirel.flight.tracker.data.model

data class AirlineFleet(
    val manufacturer: String,
    val models: List<String>,
    val count: Int
)
