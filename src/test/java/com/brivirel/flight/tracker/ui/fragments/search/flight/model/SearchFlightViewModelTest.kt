/*
 * Drives SearchFlightViewModel directly, with the Koin repository synced against the flight server
 * and a HistoryRepository and FlightsManager built fresh for each test. awaitState idles the main
 * looper until the model's state has the wanted type and passes a check, then returns it. The
 * steps follow the screen's order: query, airline, flight number, dates, then one date's flights.
 * Those steps also check what gets kept in history, the short and empty queries, and going back
 * from the dates. After each test the coroutine work of both helpers is cancelled.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model

import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.history.search.FlightHistory
import com.brivirel.flight.tracker.history.search.HistoryRepository
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchByQueryState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewDataRegular
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.StartState
import com.brivirel.flight.tracker.user.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Searching a flight by number through the search screen's view model, against the flight server
 * replacement: airline match, dates of the flight, the flights of a date, and the search kept in
 * history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFlightViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * A getter, so the application is read from Robolectric on each use rather than stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: FlightRepository
    private lateinit var history: HistoryRepository
    private lateinit var flightsManager: FlightsManager
    private lateinit var viewModel: SearchFlightViewModel

    @Before
    fun setUp() {
        val koin = GlobalContext.get()
        repository = koin.get()
        // The airline search for "British" reads synced airlines, so the sync must finish before
        // any test runs.
        runBlocking { repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join() }
        history = HistoryRepository(app, repository)
        flightsManager = FlightsManager(
            app, repository, FlightPositionRepository(repository), ConnectivityMonitor(app),
            PremiumPreferences(app, DevToolsPreferences(app)),
            UserManager(app, repository, UserPreferences(app), koin.get())
        )
        // A new view model per test, so no state carries over between tests.
        viewModel = SearchFlightViewModel(repository, history, flightsManager)
    }

    @After
    fun tearDown() {
        // Both are coroutine scopes here; cancelling them stops their work so it cannot outlive
        // the test.
        flightsManager.cancel()
        history.cancel()
    }

    /**
     * reified lets "it is T" be checked at run time; crossinline is needed because the check runs
     * inside the polling lambda. The state is read again after the wait and cast to T.
     */
    private inline fun <reified T : SearchState> awaitState(crossinline check: (T) -> Boolean = { true }): T {
        idleMainUntil(30_000) { viewModel.state.value.let { it is T && check(it) } }
        return viewModel.state.value as T
    }

    @Test
    fun flightNumberSearchListsTheFlightOfAPickedDateAndKeepsItInHistory() {
        viewModel.searchByQuery("British")
        // single() also asserts that exactly one airline matches "British".
        val airline = awaitState<SearchByQueryState> { it.result != null }.result!!.airlines.single()
        assertEquals("BA", airline.iata)

        viewModel.selectAirline(airline)
        awaitState<SearchFlightNumberState>()
        viewModel.onFlightNumberSubmitted(SearchFlightNumberViewDataRegular("304", airline))
        val dates = awaitState<SearchFlightNumberDateState>().searchDatesResult!!
        // The first date with at least one flight is picked; first throws if no date has a flight.
        val date = dates.dates.first { it.count > 0 }.date

        viewModel.selectDate(date)
        val final = awaitState<SearchFlightNumberDateFinalState> { it.result != null }
        assertEquals(date, final.date)
        assertTrue(final.result!!.isNotEmpty())
        // Every flight returned must carry the combined code "BA304" from the airline's IATA and
        // the typed number.
        assertTrue(final.result!!.all { it.flight.flight.flightCode == "BA304" })
        assertEquals("EGLL", final.result!!.first().airportOrigin?.icao)

        // History is written asynchronously, so this waits up to 30_000 ms for an emission holding
        // a FlightHistory; kept.first() expects that entry at the head of the list.
        val kept = runBlocking {
            withTimeout(30_000) { history.historyFlow.first { items -> items.any { it is FlightHistory } } }
        }
        assertEquals("304", (kept.first() as FlightHistory).flightNumber)
    }

    @Test
    fun shortQueryMakesNoSearchAndEmptyQueryBringsBackHistory() {
        // Padded with spaces, the single letter is still too short, and a null result means no
        // search was made.
        viewModel.searchByQuery(" B ")
        assertNull(awaitState<SearchByQueryState>().result)

        viewModel.searchByQuery("")
        // An empty query goes back to the start state, whose history is empty because this test
        // completed no search.
        assertTrue(awaitState<StartState>().history.isEmpty())
    }

    @Test
    fun goingBackFromTheDatesReturnsToTheAirlinesNumberStep() {
        viewModel.searchByQuery("British")
        val airline = awaitState<SearchByQueryState> { it.result != null }.result!!.airlines.single()
        viewModel.selectAirline(airline)
        awaitState<SearchFlightNumberState>()
        viewModel.onFlightNumberSubmitted(SearchFlightNumberViewDataRegular("304", airline))
        awaitState<SearchFlightNumberDateState>()

        // From the dates step, going back returns to the number step with the same airline and no
        // result kept.
        viewModel.goBack()
        val back = awaitState<SearchFlightNumberState>()
        assertEquals(airline, back.airline)
        assertNull(back.result)
    }
}
