/*
 * Aircraft and airline strings with a route whose endpoints may be null.
 */
package com.brivirel.flight.tracker.data.model

data class UserHistoryPopularData(
    val aircraft: String,
    val routeDeparture: String?,
    val routeArrival: String?,
    val airline: String
)
