package com.brivirel.flight.tracker.flights

/**
 * Publishes an empty flights list after repeated sync failures
 *
 */

internal class ClearPublishedFlightsCoroutine(private val manager: FlightsManager) {

    /**
     * Clears only the published flights, and the stored favorites list is left unchanged.
     */
    suspend fun run(){
        manager.publishFlights(emptyList())
    }
}
