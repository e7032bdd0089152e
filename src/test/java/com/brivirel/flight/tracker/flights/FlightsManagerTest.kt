/*
 * Builds a FlightsManager by hand from the Koin repository, new preferences, a ConnectivityMonitor
 * and a UserManager, and cancels it after each test. Tests follow departures from EGLL through the
 * manager. They then poll with eventually until the flight table, the server's alerts and
 * stateFlow all agree, because the manager syncs with the server in the background. The last test
 * checks that a user without premium is refused a third follow.
 */
package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.user.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Following and unfollowing flights: kept in preferences and the flight table, and sent to the
 * flight server replacement as alerts.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsManagerTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private lateinit var repository: FlightRepository
    private lateinit var manager: FlightsManager
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val koin = GlobalContext.get()
        repository = koin.get()
        // A new manager per test means each test starts with its own preferences-backed state and
        // a fresh coroutine scope.
        manager = FlightsManager(
            app, repository, FlightPositionRepository(repository), ConnectivityMonitor(app),
            PremiumPreferences(app, DevToolsPreferences(app)),
            UserManager(app, repository, UserPreferences(app), koin.get())
        )
    }

    @After
    fun tearDown() {
        // FlightsManager is a CoroutineScope, and cancelling it stops its background syncs so they
        // cannot carry on into the next test.
        manager.cancel()
    }

    /**
     * Runs the check again every 50 ms. After 30 s, withTimeout throws
     * TimeoutCancellationException and fails the test. A check that is already true returns at
     * once.
     */
    private suspend fun eventually(check: suspend () -> Boolean) = withTimeout(30_000) {
        while (!check()) delay(50)
    }

    @Test
    fun followedFlightIsStoredAndUnfollowedFlightIsDropped() = runBlocking {
        val flight = AirportRepository(repository).getAirportDepartures("EGLL").await().first()
        // The sync the manager starts when it sees the network comes first, so it can't drop the
        // flight followed below while the server has not stored it yet.
        withTimeoutOrNull(5_000) { manager.events.first() }

        // isFavorite is true straight after the call, so the local mark is set before addFavorite
        // returns.
        assertEquals(FlightsManager.SyncResult.Success, manager.addFavorite(flight, flight.flight.airlineIcao, "test"))
        assertTrue(manager.isFavorite(flight.id))
        // Read without FlightsCache, whose reads save the flight back and could undo the removal below.
        eventually { repository.findFlight(flight.id, null) != null }
        eventually { repository.loadAlertsAsync(emptyList()).await().any { it.flightData.id == flight.id } }

        // The state entry must carry an alertId before the unfollow, so the removal acts on a
        // flight the server already holds as an alert.
        eventually { manager.stateFlow.value.any { it.flightId == flight.id && it.alertId != null } }
        manager.removeFlightFromFavorites(flight, null, "test")
        assertFalse(manager.isFavorite(flight.id))
        // Unfollowing must also delete the flight's row, not only the preference.
        eventually { repository.findFlight(flight.id, null) == null }
    }

    @Test
    fun flightFollowedWhileAnUnfollowIsSentStaysFollowed() = runBlocking {
        // The destructuring fails if EGLL returns fewer than two departures.
        val (first, second) = AirportRepository(repository).getAirportDepartures("EGLL").await().take(2)
        // withTimeoutOrNull returns null after five seconds instead of failing, so the test goes
        // on even if no event arrives.
        withTimeoutOrNull(5_000) { manager.events.first() }
        manager.addFavorite(first, first.flight.airlineIcao, "test")
        eventually { manager.stateFlow.value.any { it.flightId == first.id && it.alertId != null } }

        // The follow is sent without waiting for the unfollow, so the two requests overlap.
        manager.removeFlightFromFavorites(first, null, "test")
        manager.addFavorite(second, second.flight.airlineIcao, "test")
        eventually { repository.loadAlertsAsync(emptyList()).await().none { it.flightData.id == first.id } }
        eventually { manager.stateFlow.value.none { it.flightId == first.id } }
        assertTrue(manager.isFavorite(second.id))
    }

    @Test
    fun freeUserFollowsAtMostTwoFlights() = runBlocking {
        val flights = AirportRepository(repository).getAirportDepartures("EGLL").await().take(3)
        // Fresh PremiumPreferences are used here, so the first two follows succeed and the third
        // returns NotPremium.
        assertEquals(FlightsManager.SyncResult.Success, manager.addFavorite(flights[0], null, "test"))
        assertEquals(FlightsManager.SyncResult.Success, manager.addFavorite(flights[1], null, "test"))
        assertEquals(FlightsManager.SyncResult.NotPremium, manager.addFavorite(flights[2], null, "test"))
        // A refused follow must leave no local mark.
        assertFalse(manager.isFavorite(flights[2].id))
    }
}
