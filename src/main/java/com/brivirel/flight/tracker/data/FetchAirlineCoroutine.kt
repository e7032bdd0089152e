/*
 * Suspends until the repository's asynchronous airline fetch completes, then returns its airline.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.data.model.Airline

internal suspend fun FlightRepository.FetchAirlineCoroutine(
    id: String
): Airline {
    return fetchAirlineAsync(id).await().airline
}
