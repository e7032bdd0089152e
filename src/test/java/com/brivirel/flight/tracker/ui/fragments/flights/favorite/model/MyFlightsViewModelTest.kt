/*
 * Builds the My flights model by hand over the injected repository, with a new flights manager,
 * history manager and monitor. It follows the Heathrow to Paris flight and polls the model's
 * combined data until that flight appears with its airport codes. The combined data is observed
 * forever so it keeps producing values, and the manager is cancelled at the end.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.MyFlightsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.user.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A followed flight shows in my flights with its airline and airports.
 */
@RunWith(RobolectricTestRunner::class)
class MyFlightsViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFollowedFlightIsListedWithItsAirports() {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        val airports = AirportRepository(repository)
        // Airports and airlines are synced first; the flight is the first Heathrow departure to
        // LFPG, and first fails if there is none.
        val flight = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            airports.getAirportDepartures("EGLL").await().first { it.flight.destination == "LFPG" }
        }
        val preferences = AppStatePreferences(app, DevToolsPreferences(app))
        val connectivity = ConnectivityMonitor(app)
        val manager = FlightsManager(
            app, repository, FlightPositionRepository(repository), connectivity, preferences,
            UserManager(app, repository, UserPreferences(app), koin.get())
        )
        // The history manager gets the same repository and flights manager, so the model sees the
        // flight followed through this one manager.
        val model = MyFlightsViewModel(repository, airports, manager, FlightsHistoryManager(repository, manager), connectivity)
        // An empty forever observer only keeps the LiveData active; its value is read directly
        // below.
        model.combinedData.observeForever { }

        manager.forceAddToFavorites(flight, flight.flight.airlineIcao, "test")
        // If the value is another kind of event, the safe cast gives null, so polling goes on
        // until a list holding this flight's id arrives.
        fun listed() = (model.combinedData.value as? MyFlightsViewDataEvent)?.flights?.firstOrNull { it.flightData.id == flight.id }
        idleMainUntil(30_000) { listed() != null }
        val shown = listed()!!
        assertEquals("LHR", shown.airportDeparture?.iata)
        assertEquals("CDG", shown.airportArrival?.iata)
        // Cancelling stops the manager's coroutines so they do not outlive the test.
        manager.cancel()
    }
}
