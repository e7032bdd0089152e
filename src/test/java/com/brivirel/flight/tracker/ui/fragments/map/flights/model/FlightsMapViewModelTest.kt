package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks.UpdateFlightsTask
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.flight.tracker.util.toLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The live map's view model asks the flight server replacement for the flights inside the map's
 * bounds and publishes them as map representations.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsMapViewModelTest {

    companion object {
        // At 11:50 UTC flights of the schedule are in the air inside the bounds below.
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule("11:50")
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private var model: FlightsMapViewModel? = null

    @After
    fun tearDown() {
        model?.stopRefreshing()
    }

    private val bounds = LatLngBounds(LatLng(35.0, -15.0), LatLng(65.0, 30.0))

    private fun newManager(premium: AppStatePreferences = AppStatePreferences(app, DevToolsPreferences(app))): FlightsManager {
        // Robolectric's network has no internet capability unless given one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        return FlightsManager(
            app, repository, FlightPositionRepository(repository), ConnectivityMonitor(app), premium,
            UserManager(app, repository, UserPreferences(app), TokenRegistrar(koin.get(), RegisterPreferences(app), PushTokenPreferences(app)))
        )
    }

    private fun newModel(): FlightsMapViewModel {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        val premium = AppStatePreferences(app, DevToolsPreferences(app))
        val manager = newManager(premium)
        return FlightsMapViewModel(
            repository, manager, koin.get<ElapsedTimeTracker>(), ConnectivityMonitor(app),
            WeatherOverlayPreferences(app), premium, null, null
        ).also { model = it }
    }

    /**
     * Starts refreshing, moves the map to [bounds] and waits for a result holding flights other than
     * [previous], the one the flow replays from before this start.
     */
    private fun flightsAfterStart(
        model: FlightsMapViewModel,
        previous: FlightRepresentationsResult? = null
    ): FlightRepresentationsResult {
        var result: FlightRepresentationsResult? = null
        val waiting = GlobalScope.launch(Dispatchers.Default) {
            result = model.flightsFlow.first { it !== previous && it.allRepresentations.isNotEmpty() }
        }
        model.startRefreshing()
        model.onMapBoundsChanged(bounds, 6f, false)
        val deadline = System.currentTimeMillis() + 30_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // A request made before the processor's task collector subscribes is dropped: the map's
            // periodic refresh (posted on the main looper) asks again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        waiting.cancel()
        return checkNotNull(result) { "no flights in view" }
    }

    @Test
    fun flightsInViewComeFromTheServer() {
        val flights = flightsAfterStart(newModel())
        assertNull(flights.error)
        flights.allRepresentations.forEach {
            assertTrue(bounds.contains(it.flight.position!!.coordinate.toLatLng()))
        }
    }

    @Test
    fun flightsInViewMoveBetweenRefreshes() {
        val flights = flightsAfterStart(newModel()).allRepresentations
        val before = flights.map { it.currentPosition }
        // Each second a pass steps the flights, then updates their pins on the main looper. The
        // looper's clock stays put, so no refresh brings new positions meanwhile.
        val deadline = System.currentTimeMillis() + 30_000
        while (flights.map { it.currentPosition } == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(flights.map { it.currentPosition } != before)
    }

    @Test
    fun flightsComeAgainAfterTheMapStopsAndStarts() {
        val model = newModel()
        val first = flightsAfterStart(model)
        model.stopRefreshing()
        assertNull(flightsAfterStart(model, first).error)
    }

    @Test
    fun flightDroppedFromAnOldViewComesBackWhenTheFetchHasIt() = runBlocking {
        val manager = newManager()
        val flight = manager.fetchFlightsInArea(Coordinate(35.0, -15.0), Coordinate(65.0, 30.0), 500)
            .first { it.flight.status == FlightStatus.ACTIVE }
        // Its pin from the view before the map moved lies outside the bounds, so it is removed; the
        // bounds fetch has it inside.
        val old = FlightRepresentation(flight.id, null, flight.copy(position = flight.position!!.copy(coordinate = Coordinate(0.0, 0.0))), null)
        val task = UpdateFlightsTask(manager, GlobalContext.get().get<ElapsedTimeTracker>(), bounds, null, false, { listOf(old) }) {}
        val result = task.diffFlights(listOf(flight), null)
        manager.cancel()
        assertTrue(result.allRepresentations.any { it.id == flight.id })
    }
}
