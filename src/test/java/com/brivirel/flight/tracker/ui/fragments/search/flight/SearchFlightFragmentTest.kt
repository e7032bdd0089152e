/*
 * Runs the flight search screen end to end against the flight server, after airports and airlines
 * are synced into the repository from Koin. The route test types two airports, picks today's date
 * and reads the flight card. It then feeds an edited result state back through RouteResultBehavior
 * to check that a codeshare row can be toggled. The history test saves a route before the main
 * graph opens, and the number test types an unknown query and then a real one. The shared helpers
 * wait on the main looper for a row's holder before reading or clicking it, because rows appear
 * asynchronously.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.consent.PlainThemeActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.databinding.FlowInfoBinding
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.databinding.PairButtonLabelBinding
import com.brivirel.flight.tracker.databinding.ScrollTextImagesBinding
import com.brivirel.flight.tracker.databinding.SearchFlightBinding
import com.brivirel.flight.tracker.databinding.SearchFlightItemBinding
import com.brivirel.flight.tracker.history.search.HistoryRepository
import com.brivirel.flight.tracker.history.search.SearchFlightBetweenAirportsHistoryData
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.RouteResultBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On the flight search screen, typing an airport lists it; picking it and then a destination shows
 * the route's dates, and picking a date lists the route's flights, a codeshare's number under its flight while the
 * codeshares are shown; the route, tapped again in the
 * search history, shows the same route's dates; a typed flight number with no flight shows the
 * no-result words, and one picked shows its card with today's and tomorrow's dates on screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFlightFragmentTest {

    companion object {
        /**
         * A static getter is needed for JUnit class rules, so one server runs for all three tests.
         */
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun routeSearchFromTypedAirportsListsTheFlightsOfAPickedDate() {
        val repository = GlobalContext.get().get<FlightRepository>()
        // The typed "Heathrow" and "Paris" are matched against synced airports, so the sync must
        // finish first; join blocks until it does.
        runBlocking { repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join() }
        val activity = Robolectric.buildActivity(PlainThemeActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController: NavController = host.navController
        navController.graph = navController.createGraph(R.id.main_graph, R.id.searchFlightFragment) {
            // The graph holds only the search destination and no actions, so this test never
            // navigates away from it.
            fragment<SearchFlightFragment>(R.id.searchFlightFragment)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val binding = FragmentSearchFlightBinding.bind(screen.requireView())
        binding.searchView.setQuery("Heathrow", false)
        // More than one row is needed, because the airports' first row is a header and not a
        // match.
        idleMainUntil(30_000) { binding.list.isVisible() && binding.list.adapter!!.itemCount > 1 }
        // Row 0 is the airports section's header.
        binding.list.clickRow(1)
        // Waiting for "LHR" as the first keyword makes sure the origin pick was applied before the
        // destination is typed.
        idleMainUntil(30_000) { binding.firstKeyword.isVisible() && binding.firstKeyword.text == "LHR" }

        binding.searchView.setQuery("Paris", false)
        idleMainUntil(30_000) { binding.list.isVisible() && binding.list.adapter!!.itemCount > 0 }
        // Here row 0 is tapped directly, so the destination match is expected to be the list's
        // first row.
        binding.list.clickRow(0)

        // With both airports set, the date picker replaces the list, and the keywords show the
        // airports' IATA codes.
        idleMainUntil(30_000) { binding.viewDatePicker.isVisible() }
        assertEquals("LHR", binding.firstKeyword.text.toString())
        assertEquals("CDG", binding.secondKeyword.text.toString())

        // The route flies daily, so today's shortcut has a flight; its results list it between the
        // count header and the reset row.
        SearchFlightBinding.bind(binding.viewDatePicker.getChildAt(0)).leftButton.performClick()
        idleMainUntil(30_000) { binding.list.isVisible() && binding.list.adapter!!.itemCount == 3 }
        // A counted row may not be laid out yet, so the card's holder is awaited before it is
        // bound.
        idleMainUntil { binding.list.findViewHolderForAdapterPosition(1) != null }
        val card = SearchFlightItemBinding.bind(binding.list.findViewHolderForAdapterPosition(1)!!.itemView)
        // ninthValue of the card's flow info holds the flight number.
        assertEquals("BA304", FlowInfoBinding.bind(card.searchFlightItem).ninthValue.text.toString())

        // The same results had the flight been sold under a codeshare too: the codeshare's number is listed under the
        // flight's, hidden and shown again by the header's button.
        val model = ViewModelProvider(screen)[SearchFlightViewModel::class.java]
        // The cast holds because picking a date moved the model into the final state of an
        // airport-to-destination search.
        val state = model.state.value as SearchAirportDestinationDateFinalState
        // single() also asserts that the route had exactly one flight that day; the nested copies
        // change only that flight's sharedCodes.
        val codeshared = state.result!!.single().let { it.copy(flight = it.flight.copy(flight = it.flight.flight.copy(sharedCodes = "AF1080"))) }
        // A new behaviour on the same view, fragment, model and binding renders the edited state
        // straight into the list without asking the server.
        RouteResultBehavior(screen.requireView(), screen as SearchFlightFragment, model, binding)
            .bindRouteResultState(state.copy(result = listOf(codeshared)))
        // Four rows are the three from before plus the codeshare row; row 0 is the header whose
        // button is pressed.
        idleMainUntil { binding.list.adapter!!.itemCount == 4 && binding.list.findViewHolderForAdapterPosition(0) != null }
        val codeshares = PairButtonLabelBinding.bind(binding.list.findViewHolderForAdapterPosition(0)!!.itemView).button
        codeshares.performClick()
        // One press hides the codeshare row (4 to 3 rows), and the next press shows it again (back
        // to 4).
        idleMainUntil { binding.list.adapter!!.itemCount == 3 }
        codeshares.performClick()
        idleMainUntil { binding.list.adapter!!.itemCount == 4 }
        // The codeshare number sits in the row directly under its flight's number.
        assertEquals("BA304", binding.list.flightNumberAt(1))
        assertEquals("AF1080", binding.list.flightNumberAt(2))
    }

    @Test
    fun aRouteFromTheHistorySearchesThatRoutesDatesAgain() {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            // The route is saved by ICAO codes (EGLL, LFPG) before the screen opens, so the start
            // screen lists it in the history.
            val route = SearchFlightBetweenAirportsHistoryData(
                repository.loadAirportByIcao("EGLL").await()!!, repository.loadAirportByIcao("LFPG").await()!!
            )
            koin.get<HistoryRepository>().addToHistory(route)
        }
        // This opens the whole main graph on the flight tab, not a one-destination graph, so the
        // history shows as on launch.
        val host = com.brivirel.flight.tracker.ui.fragments.airports.launchMainGraph(R.id.menu_flight)
        val binding = FragmentSearchFlightBinding.bind(host.fragment.requireView())
        host.idleUntil(30_000) { binding.list.isVisible() && binding.list.adapter!!.itemCount > 1 }
        // Row 0 is the history's header.
        binding.list.clickRow(1)

        host.idleUntil(30_000) { binding.viewDatePicker.isVisible() }
        // Tapping the saved route refills both keywords with the airports' IATA codes and jumps
        // straight to the dates.
        assertEquals("LHR", binding.firstKeyword.text.toString())
        assertEquals("CDG", binding.secondKeyword.text.toString())
    }

    @Test
    fun aTypedNumberWithNoFlightShowsTheNoResultWordsAndAPickedFlightItsCardAndDates() {
        val repository = GlobalContext.get().get<FlightRepository>()
        runBlocking { repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join() }
        val host = com.brivirel.flight.tracker.ui.fragments.airports.launchMainGraph(R.id.menu_flight)
        val binding = FragmentSearchFlightBinding.bind(host.fragment.requireView())
        // "ZZZZ" matches no airport, airline or flight, so the no-result view is expected to
        // replace the list.
        binding.searchView.setQuery("ZZZZ", false)
        host.idleUntil(30_000) { binding.noResultView.isVisible() }
        val noResult = ScrollTextImagesBinding.bind(binding.noResultView.getChildAt(0))
        // Both the info text and the right section button must carry text.
        assertTrue(noResult.infoText.text.isNotBlank() && noResult.rightSectionButton.text.isNotBlank())

        binding.searchView.setQuery("BA304", false)
        host.idleUntil(30_000) { binding.list.isVisible() && binding.list.adapter!!.itemCount > 1 }
        // The keyboard stays up while the typed queries are searched.
        assertTrue(shadowOf(host.fragment.requireContext().getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // Row 0 is the flight numbers' header.
        binding.list.clickRow(1)
        host.idleUntil(30_000) { binding.viewDatePicker.isVisible() }
        // One more idle lets layout finish, because the width and visible-rect checks below need
        // measured views.
        host.idle()
        val dates = SearchFlightBinding.bind(binding.viewDatePicker.getChildAt(0))
        assertEquals("BA304 is flying now", dates.includedBinding.titleText.text.toString())
        assertTrue(dates.includedBinding.root.width > 0)
        // getGlobalVisibleRect returns true only if part of the view is on screen, so both date
        // buttons must be showing.
        assertTrue(dates.leftButton.getGlobalVisibleRect(Rect()) && dates.rightButton.getGlobalVisibleRect(Rect()))
    }

    /**
     * Scrolls first because only laid-out rows have holders, then reads the flight number from the
     * card's ninth value.
     */
    private fun RecyclerView.flightNumberAt(position: Int): String {
        scrollToPosition(position)
        idleMainUntil { findViewHolderForAdapterPosition(position) != null }
        val card = SearchFlightItemBinding.bind(findViewHolderForAdapterPosition(position)!!.itemView)
        return FlowInfoBinding.bind(card.searchFlightItem).ninthValue.text.toString()
    }

    /**
     * Checks only this view's own flag: INVISIBLE and GONE both count as hidden, and hidden
     * parents are not checked.
     */
    private fun View.isVisible() = visibility == View.VISIBLE

    /**
     * Waits for the row's holder, clicks it, then idles so the work posted by the click runs
     * before the caller goes on.
     */
    private fun RecyclerView.clickRow(position: Int) {
        idleMainUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
