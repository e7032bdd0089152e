package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.AirlineData

internal suspend fun FlightRepository.FetchAirlineCoroutine(
    id: String
): AirlineData {
    val asyncData = fetchAirlineAsync(id)
    // Suspends until the request completes; a failure is rethrown from await.
    val airlineData = asyncData.await().airline
    return airlineData
}
