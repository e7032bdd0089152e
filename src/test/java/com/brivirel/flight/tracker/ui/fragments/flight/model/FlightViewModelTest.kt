/*
 * Builds the flight details model by hand and drives it against the test flight server. Its inputs
 * are the injected flight repository, a new airport repository and this test's own flights manager
 * and monitors. The flight comes from Heathrow's synced departures. The model's state is observed
 * forever so the loaded data and the following flag can be polled. Each follow call is checked
 * against the manager directly and against the state it echoes back, and the manager is cancelled
 * at the end so its coroutines stop.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.model

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FavoriteOperationResult
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightViewEvent
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.user.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight details model loads a server flight with its airports and follows and unfollows it.
 */
@RunWith(RobolectricTestRunner::class)
class FlightViewModelTest {

    /**
     * As a class rule, one server serves every test of the class; the getter target and JvmStatic
     * put the annotation on a static getter, where JUnit looks for it.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * Read through a getter, so each use gives the application Robolectric created for the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun loadsAFlightWithItsAirportsAndFollowsIt() {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        val airports = AirportRepository(repository)
        // Airports and airlines must be synced before the departures query, since the flight is
        // picked by its destination code; first fails the test if no Heathrow departure goes to
        // LFPG.
        val flight = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            airports.getAirportDepartures("EGLL").await().first { it.flight.destination == "LFPG" }
        }
        val preferences = AppStatePreferences(app, DevToolsPreferences(app))
        val connectivity = ConnectivityMonitor(app)
        val positions = FlightPositionRepository(repository)
        // The manager is built here, so the model and the assertions share this one instance and
        // the test can cancel its scope at the end.
        val manager = FlightsManager(
            app, repository, positions, connectivity, preferences,
            UserManager(app, repository, UserPreferences(app), koin.get())
        )
        val model = FlightViewModel(repository, positions, airports, manager, preferences, connectivity, koin.get(), false)

        var state: FlightViewEvent? = null
        // observeForever keeps the LiveData active with no lifecycle owner, so the model publishes
        // and the lambda keeps the latest event for the polls below.
        model.state.observeForever { state = it }
        // The id and preview pair drives the load; until it finishes the state has no full data,
        // so the test waits up to 30 seconds.
        model.pendingFlight.value = flight.id to flight
        idleMainUntil(30_000) { state?.flightFullData != null }
        val loaded = state!!.flightFullData!!
        assertEquals("LHR", loaded.airportDeparture?.airport?.iata)
        assertEquals("CDG", loaded.airportArrival?.airport?.iata)
        // A new manager has no favorites, so the loaded flight is not followed.
        assertFalse(loaded.following)

        // Under a Houston config without the rewarded follow experiment a follow needs no video.
        GlobalContext.get().get<HoustonConfigHolder>().update(HoustonSegmentConfig.getDefault())
        // The call returns its result directly, and the manager shows the follow at once, before
        // the state catches up, which is polled for next.
        assertEquals(FavoriteOperationResult.Success, model.followFlight("test"))
        assertTrue(manager.isFavorite(flight.id))
        idleMainUntil(30_000) { state?.flightFullData?.following == true }
        // A second call on a followed flight turns the follow off; its result is not checked.
        model.followFlight("test")
        assertFalse(manager.isFavorite(flight.id))

        // Followed and unfollowed again before the server has answered the follow: once that
        // answer arrives (only the manager's two collectors still run), the flight stays unfollowed.
        idleMainUntil(30_000) { manager.coroutineContext.job.children.count() <= 2 }
        // No idle between the two calls, so the unfollow is asked for while the follow's request
        // is still running.
        model.followFlight("test")
        model.followFlight("test")
        // The flag alone could already read false before the late answer lands; the child count
        // shows that all work beyond the two collectors has ended.
        idleMainUntil(30_000) { manager.coroutineContext.job.children.count() <= 2 }
        assertFalse(manager.isFavorite(flight.id))
        idleMainUntil(30_000) { state?.flightFullData?.following == false }
        // Cancelling the manager's scope stops its collectors so they do not outlive the test.
        manager.cancel()
    }
}
