/*
 * Builds AirportViewModel directly from a repository, preferences and a connectivity monitor on
 * the Robolectric application, for a given ICAO. Every state its LiveData emits is recorded, and
 * the main looper is polled until a wanted state appears. The airport sync is joined before the
 * model is built, so its lookup sees the server's airports. The tests then check the order and
 * content of the recorded states.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.model

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportErrorState
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewData
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.LoadingState
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.ViewData
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The airport screen's model loads a server airport with its departures and arrivals; an airport
 * the server does not know ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
class AirportViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns every state seen so far, in emission order, once any of them matches until;
     * observeForever needs no lifecycle owner.
     */
    private fun states(icao: String, until: (ViewData) -> Boolean): List<ViewData> {
        val repository = GlobalContext.get().get<FlightRepository>()
        runBlocking { repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join() }
        val model = AirportViewModel(
            AirportRepository(repository),
            AppStatePreferences(app, DevToolsPreferences(app)),
            ConnectivityMonitor(app),
            icao
        )
        val states = mutableListOf<ViewData>()
        model.stateLiveData.observeForever { states += it }
        idleMainUntil(30_000) { states.any(until) }
        return states
    }

    @Test
    fun loadsTheAirportWithItsDeparturesAndArrivals() {
        // Waits until some state carries arrivals; the assertions below then read the last state
        // recorded by that time.
        val states = states("EGLL") { it is AirportViewData && it.arrivals != null }
        // The first emission must be LoadingState, before any airport data.
        assertEquals(LoadingState, states.first())
        val loaded = states.last() as AirportViewData
        assertEquals("LHR", loaded.airport.iata)
        assertTrue(loaded.departures!!.isNotEmpty())
        // Every listed departure must leave from EGLL.
        assertTrue(loaded.departures!!.all { it.flightData.flight.origin == "EGLL" })
    }

    @Test
    fun anUnknownAirportEndsInTheErrorState() {
        // The test asserts nothing else, so reaching an AirportErrorState within the 30-second
        // wait is its whole check.
        states("ZZZZ") { it is AirportErrorState }
    }
}
