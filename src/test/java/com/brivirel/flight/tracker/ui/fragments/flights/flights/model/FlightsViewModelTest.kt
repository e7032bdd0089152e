/*
 * Builds a FlightsViewModel directly for an ICAO code, over the Koin repository wrapped in an
 * AirportRepository, and reads the event it publishes. The board helper syncs airports first. It
 * then polls the main looper until flightsLiveData holds a content or an empty event, so each test
 * sees a settled result rather than a loading state.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights.model

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsContentEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsEmptyEvent
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * An airport's departures board groups the server's departures by hour, each with its
 * destination airport; an unknown airport gives the empty board.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private fun board(icao: String): Any? {
        val repository = GlobalContext.get().get<FlightRepository>()
        runBlocking { repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join() }
        val model = FlightsViewModel(icao, true, AirportRepository(repository))
        // Any value other than the two end events keeps the wait going.
        idleMainUntil(30_000) { model.flightsLiveData.value.let { it is FlightsContentEvent || it is FlightsEmptyEvent } }
        return model.flightsLiveData.value
    }

    @Test
    fun departuresAreGroupedByHourWithTheirDestinations() {
        val board = board("EGLL") as FlightsContentEvent
        // The board always has 24 hour groups; the flatMap below merges their flights.
        assertEquals(24, board.flightsInfoList.size)
        val flights = board.flightsInfoList.flatMap { it.flightsData }
        assertTrue(flights.isNotEmpty())
        // Each flight must leave from the airport asked for, and its attached airport must be its
        // destination, not its origin.
        assertTrue(flights.all { it.flightData.flight.origin == "EGLL" && it.airport.icao == it.flightData.flight.destination })
    }

    @Test
    fun anUnknownAirportGivesTheEmptyBoard() {
        // For ZZZZ the model must settle on the empty event, not on a content event with no
        // flights.
        assertTrue(board("ZZZZ") is FlightsEmptyEvent)
    }
}
