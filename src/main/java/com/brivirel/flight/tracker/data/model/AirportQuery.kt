/*
 * Search parameter carrying one free-text airport query as a SearchParam.
 */
package com.brivirel.flight.tracker.data.model

data class AirportQuery(val query: String) : SearchParam()
