package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.Airline

internal suspend fun FlightRepository.FetchAirlineCoroutine(
    id: String
): Airline {
    val asyncData = fetchAirlineAsync(id)
    // Suspends until the request completes; a failure is rethrown from await.
    val airlineData = asyncData.await().airline
    return airlineData
}
