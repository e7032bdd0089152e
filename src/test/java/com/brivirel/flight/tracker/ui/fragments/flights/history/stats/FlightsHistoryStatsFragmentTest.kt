package com.brivirel.flight.tracker.ui.fragments.flights.history.stats

import android.view.View
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.databinding.DetailsBinding
import com.brivirel.flight.tracker.databinding.FlightsHistoryListBinding
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryMapBinding
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryStatsBinding
import com.brivirel.flight.tracker.databinding.FragmentMyFlightsBinding
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryFlightContentBinding
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryStatsListBinding
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryStatsMostPopularBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.airports.launchMainGraph
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.stubs.maps.ShadowGoogleMap
import com.brivirel.stubs.maps.StandInMapView
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The stats page shows the totals and the most popular airline of the user's history, as the
 * flight server stand-in counts a followed flight that has landed.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsHistoryStatsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<FlightsManager>().cancel()
        GlobalContext.get().get<FlightsHistoryManager>().cancel()
    }

    /** Follows yesterday's leg of a daily London to Paris flight, which has landed, and returns the user's history. */
    private fun followALandedFlight(): UserHistoryData {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        val flight = runBlocking {
            // The static data (airports, airlines) that the onboarding syncs on an earlier start.
            repository.startSyncJob().join()
            // The board lists the coming legs; the same daily flight of the day before has landed.
            val next = koin.get<AirportRepository>().getAirportDepartures("EGLL").await().first { it.flight.destination == "LFPG" }
            val day = LocalDate.parse(next.id.substringAfterLast('-'), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1)
            repository.loadFlightDataAsync(next.id.substringBeforeLast('-') + "-" + DateTimeFormatter.BASIC_ISO_DATE.format(day), false).await()!!
        }
        val manager = koin.get<FlightsManager>()
        manager.forceAddToFavorites(flight, flight.flight.airlineIcao, "test")
        // The follow reaches the server on its own; the history lists the flight once it has.
        var history: UserHistoryData? = null
        idleMainUntil(30_000) {
            history = runBlocking { repository.fetchUserHistoryAsync().await() }.takeIf { h -> h.history.any { it.id == flight.id } }
            history != null
        }
        return history!!
    }

    @Test
    fun aLandedFollowedFlightCountsInTheStats() {
        val history = followALandedFlight()
        val host = ScreenHost.launch(FlightsHistoryStatsFragment::class.java)
        val binding = FragmentFlightsHistoryStatsBinding.bind(host.fragment.requireView())
        host.idleUntil(30_000) { binding.scrollContent.visibility == View.VISIBLE }

        assertEquals(View.GONE, binding.progressBar.visibility)
        val details = DetailsBinding.bind(binding.statsView.getChildAt(0))
        // One followed flight counts once.
        assertEquals("1", details.distanceText.text.toString())
        // The flight time is the leg's scheduled time, in hours and minutes.
        val leg = history.history.first().flight
        val minutes = Duration.between(leg.departure, leg.arrival).toMinutes()
        assertEquals("${minutes / 60}h ${minutes % 60}min", details.delayText.text.toString())
        // London to Paris is about 350 km, in the preferred unit (km).
        val km = details.terminalText.text.toString().substringBefore(' ').toInt()
        assertTrue("$km km", km in 340..360)
        val popular = ViewFlightsHistoryStatsMostPopularBinding.bind(binding.popularView.getChildAt(0))
        assertEquals("British Airways", popular.airlineValue.text.toString())
        // The flight's row names its airports.
        val rows = ViewFlightsHistoryStatsListBinding.bind(binding.flightsListView.getChildAt(0)).flightsList
        host.idleUntil(30_000) { rows.childCount > 0 }
        val row = ViewFlightsHistoryFlightContentBinding.bind(FlightsHistoryListBinding.bind(rows.getChildAt(0)).listContentView.getChildAt(0))
        assertEquals(listOf("London", "LHR", "Paris", "CDG"), listOf(row.departureCity, row.departureCode, row.arrivalCity, row.arrivalCode).map { it.text.toString() })
    }

    @Test
    fun myFlightsToolbarButtonOpensTheHistoryWithTheLandedFlight() {
        followALandedFlight()
        val host = launchMainGraph(R.id.menu_favorites)
        val toolbar = { FragmentMyFlightsBinding.bind(host.fragment.requireView()).toolbar }
        // The toolbar's button shows its title, and a tap on it opens the history.
        val button = { toolbar().findViewById<TextView>(R.id.menuFlightList) }
        host.idleUntil(30_000) { button() != null }
        assertEquals("Flights history", button()!!.text.toString())
        button()!!.performClick()
        host.idleUntil(30_000) { host.controller.currentDestination?.id == R.id.flightsHistoryStatsFragment }
        val stats = FragmentFlightsHistoryStatsBinding.bind(host.fragment.requireView())
        val rows = ViewFlightsHistoryStatsListBinding.bind(stats.flightsListView.getChildAt(0)).flightsList
        host.idleUntil(30_000) { rows.childCount > 0 }
        val row = ViewFlightsHistoryFlightContentBinding.bind(FlightsHistoryListBinding.bind(rows.getChildAt(0)).listContentView.getChildAt(0))
        assertEquals("BA304", row.flightNumber.text.toString())
    }

    @Test
    fun theStatsShowTheHistoryOnTheMap() {
        val history = followALandedFlight()
        val host = launchMainGraph(R.id.flightsHistoryStatsFragment)
        val stats = FragmentFlightsHistoryStatsBinding.bind(host.fragment.requireView())
        host.idleUntil(30_000) { stats.scrollContent.visibility == View.VISIBLE }

        DetailsBinding.bind(stats.statsView.getChildAt(0)).noteText.performClick()
        host.idleUntil(30_000) { host.controller.currentDestination?.id == R.id.flightsHistoryMapFragment }
        val map = FragmentFlightsHistoryMapBinding.bind(host.fragment.requireView())
        val mapFragment = host.fragment.childFragmentManager.findFragmentById(R.id.historyMapFragment)!!
            .childFragmentManager.findFragmentById(R.id.mapFragment)!!
        val lines = { Shadow.extract<ShadowGoogleMap>((mapFragment.requireView() as StandInMapView).map).polylines }
        host.idleUntil(30_000) { lines().isNotEmpty() }
        assertEquals(history.statistic!!.flights.toString(), map.flightsValue.text.toString())
        // The history is drawn anew, after a clear, each time it is observed: a line for each flight with a route.
        assertEquals(history.history.count { it.flight.waypoints != null }, lines().size)
    }
}
