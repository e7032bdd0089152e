/*
 * Drives the two nearby view models against a FlightServerRule server shared by the whole class,
 * giving them a proxy location client in place of the device's. Each test builds a model, observes
 * its loadingLiveData forever, then sets stateFlow to true and waits for a LoadedState, whose
 * items the assertions check. The flights test first runs the repository's sync job to its end.
 * The third test holds the location lookup open with a TaskCompletionSource, so it can watch the
 * page go from loading to refreshing and then to an error.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.location.Location
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.ErrorEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LoadedState
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageLoading
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageRefreshing
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * Around a given location (Frankfurt), the nearby pages list the server's airports, nearest first,
 * and the flights around it with their airlines.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyViewModelsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's location client, answering with one fixed last location. */
    private val locationClient = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
    ) { _, method, _ ->
        check(method.name == "getLastLocation") { "unexpected call ${method.name}" }
        // Any method of the client other than getLastLocation fails the check instead of returning
        // null. The task is already complete, so the model gets latitude 50.0379 and longitude
        // 8.5622 without waiting.
        Tasks.forResult(Location("test").apply { latitude = 50.0379; longitude = 8.5622 })
    } as FusedLocationProviderClient

    /**
     * Registers the observer before setting the flag, so every state that follows the flag reaches
     * it, and returns the items of the first LoadedState seen. The cast to LoadedState<T> is
     * unchecked, so T must match what the model loads; a mismatch fails only when an item is used.
     */
    private fun <T> loaded(model: LocationPageModel): List<T> {
        var state: NearbyPageState? = null
        model.loadingLiveData.observeForever { state = it }
        model.stateFlow.value = true
        idleMainUntil(30_000) { state is LoadedState<*> }
        @Suppress("UNCHECKED_CAST")
        return (state as LoadedState<T>).items
    }

    @Test
    fun airportsAroundTheLocation() {
        // The model's first argument is resolved from Koin's GlobalContext by type, and only the
        // first airport of the loaded list is checked.
        val airports = loaded<Airport>(NearbyAirportsViewModel(GlobalContext.get().get(), locationClient, 300))
        assertEquals("EDDF", airports.first().icao)
    }

    @Test
    fun flightsAroundTheLocationWithTheirAirlines() {
        val repository = GlobalContext.get().get<FlightRepository>()
        // runBlocking holds the test thread until join returns, so the flights model is built only
        // after the sync job has completed.
        runBlocking { repository.startSyncJob().join() }
        val flights = loaded<SearchFlightViewData>(NearbyFlightsViewModel(repository, locationClient, 2000))
        assertTrue(flights.isNotEmpty())
        // Each flight must carry the airline whose ICAO equals its flight's airlineIcao; the list
        // is first required to be non-empty because all on an empty list is true.
        assertTrue(flights.all { it.airline.icao == it.flight.flight.airlineIcao })
    }

    @Test
    fun theAirportsPageRefreshesUntilTheLocationLookupFailsWithAnError() {
        // The device has not told its location yet; then it cannot tell it (location turned off, say).
        val lookup = TaskCompletionSource<Location>()
        // Every getLastLocation call returns the same pending task, so the model keeps waiting
        // until the test completes or fails it.
        val noLocation = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            check(method.name == "getLastLocation") { "unexpected call ${method.name}" }
            lookup.task
        } as FusedLocationProviderClient
        val model = NearbyAirportsViewModel(GlobalContext.get().get(), noLocation, 300)
        var state: NearbyPageState? = null
        model.loadingLiveData.observeForever { state = it }
        model.stateFlow.value = true
        // Waits, with idleMainUntil's default limit, for the first state other than
        // NearbyPageLoading, which must be NearbyPageRefreshing while the lookup is still pending.
        idleMainUntil { state !is NearbyPageLoading }
        assertTrue(state is NearbyPageRefreshing)
        // The task is failed only after refreshing has been seen; the test then passes as soon as
        // an ErrorEvent state is observed.
        lookup.setException(IllegalStateException("location is off"))
        idleMainUntil { state is ErrorEvent }
    }
}
