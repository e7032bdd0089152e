/*
 * Launches My flights in a host and checks it against the test server. With one flight followed,
 * it must show a single card whose number and rows are laid out as expected. With nothing
 * followed, it must show its empty view. The main navigation graph's favorites tab must lead to
 * this fragment. Each test cancels the Koin flights manager at the end so its coroutines stop, and
 * cards are found by walking the list's attached children for a flight card view.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.NavigationIds
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.databinding.AirportCardSwipeBinding
import com.brivirel.flight.tracker.databinding.FragmentMyFlightsBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * My flights lists a followed flight as a card; with nothing followed and no history it shows its
 * empty state.
 */
@RunWith(RobolectricTestRunner::class)
class MyFlightsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * A getter, so each use reads the current Koin context.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun aFollowedFlightShowsAsACard() {
        val repository = koin.get<FlightRepository>()
        val flight = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            koin.get<AirportRepository>().getAirportDepartures("EGLL").await().first { it.flight.destination == "LFPG" }
        }
        val manager = koin.get<FlightsManager>()
        // The flight is followed before the screen launches, so the list can show it on its first
        // load.
        manager.forceAddToFavorites(flight, flight.flight.airlineIcao, "test")

        val host = ScreenHost.launch(MyFlightsFragment::class.java, MyFlightsFragmentArgs().toBundle())
        val binding = FragmentMyFlightsBinding.bind(host.fragment.requireView())
        val list = binding.recyclerView
        host.idleUntil { list.cards().isNotEmpty() }

        // single fails if more than one card shows, so a followed flight left by another test
        // would also fail here.
        val card = list.cards().single()
        assertEquals(flight.flight.iata, card.includedBinding.notesText.text.toString())
        assertEquals(View.VISIBLE, card.includedBinding.titleText.visibility)
        // The card reads in rows: the airline beside the flight number; the departure's time and
        // airport above the arrival's, both beside the progress line.
        card.includedBinding.apply {
            // The title starts above the notes' bottom and ends below their top, so the two
            // overlap on one row.
            assertTrue(titleText.bottom > notesText.top && titleText.top < notesText.bottom)
            // The row runs left to right: progress line, then time, then airport title.
            assertTrue(dateText.left >= progressView.right && departureAirportTitle.left >= dateText.right)
            assertTrue(departureAirportTitle.top < dateText.bottom && gateLabel.top > dateText.bottom)
            // The progress line spans from the time's top to the gate label's bottom, the full
            // height of both airport rows.
            assertTrue(progressView.top == dateText.top && progressView.bottom == gateLabel.bottom)
        }
        // Once a card shows, the empty view is GONE, not merely hidden.
        assertEquals(View.GONE, binding.includedBinding.emptyView.visibility)
        manager.cancel()
    }

    @Test
    fun withNothingFollowedTheEmptyStateShows() {
        val host = ScreenHost.launch(MyFlightsFragment::class.java, MyFlightsFragmentArgs().toBundle())
        val binding = FragmentMyFlightsBinding.bind(host.fragment.requireView())
        // This holds only if no followed flight is left from another test.
        host.idleUntil { binding.includedBinding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.recyclerView.visibility)
        koin.get<FlightsManager>().cancel()
    }

    @Test
    fun theFavoritesTabOfTheMainGraphOpensMyFlights() {
        val host = ScreenHost.launch(MyFlightsFragment::class.java, MyFlightsFragmentArgs().toBundle())
        // The graph is walked in three steps: the favorites tab is a nested graph, its start is
        // another graph, and that graph's start is the screen; each cast fails if a level has
        // another type.
        val graph = host.controller.navInflater.inflate(NavigationIds.mainGraph)
        val tab = graph.findNode(R.id.menu_favorites) as NavGraph
        val favorites = tab.findNode(tab.startDestination) as NavGraph
        val screen = favorites.findNode(favorites.startDestination) as FragmentNavigator.Destination
        assertEquals(R.id.myFlightsFragment, screen.id)
        assertEquals(MyFlightsFragment::class.java.name, screen.className)
        koin.get<FlightsManager>().cancel()
    }

    /**
     * Only children holding a flight card view are bound, and only attached children are seen, so
     * cards scrolled out of view are missed.
     */
    private fun RecyclerView.cards(): List<AirportCardSwipeBinding> =
        (0 until childCount).mapNotNull { i ->
            getChildAt(i).takeIf { it.findViewById<View>(R.id.flightCard) != null }
                ?.let { AirportCardSwipeBinding.bind(it) }
        }
}
