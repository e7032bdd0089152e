/*
 * Runs the airport search screen inside a real NavHostFragment on a Robolectric activity. The
 * navigation graph is built in code: the search screen is the start destination, and its action
 * leads to an empty fragment under the details destination id. The test types a city and idles the
 * main looper until the server's match is listed. It then taps the first row and checks that the
 * controller now sits on the details destination with the expected "airportIcao" argument.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.consent.PlainThemeActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchAirportBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Searching an airport by typing its city lists the server's match, and tapping it opens that
 * airport's details.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAirportFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /** Stands for the airport details destination the search navigates to. */
    class AirportDetailsStandIn : Fragment()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun typingACityListsItsAirportAndOpensIt() {
        val activity = Robolectric.buildActivity(PlainThemeActivity::class.java).setup().get()
        val host = NavHostFragment()
        /**
         * commitNow attaches the host at once, so its navController can be read and given a graph
         * on the next lines.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController: NavController = host.navController
        /**
         * Only the action id and the destination id have to match what SearchAirportFragment
         * navigates with; nothing else of the main graph is loaded.
         */
        navController.graph = navController.createGraph(R.id.main_graph, R.id.searchAirportFragment) {
            fragment<SearchAirportFragment>(R.id.searchAirportFragment) {
                action(R.id.navigateSearchAirportToAirportDetails) { destinationId = R.id.airportDetailsFragment }
            }
            fragment<AirportDetailsStandIn>(R.id.airportDetailsFragment)
        }
        /**
         * Runs the queued main-looper work so the start destination's fragment exists and has a
         * view before it is looked up.
         */
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val binding = FragmentSearchAirportBinding.bind(screen.requireView())
        binding.searchView.setQuery("Frankfurt", false)
        /**
         * The match arrives from the server asynchronously, so the looper is idled until the
         * adapter reports at least one row, within the 30_000 limit passed on.
         */
        idleMainUntil(30_000) { binding.list.adapter!!.itemCount > 0 }

        val list: RecyclerView = binding.list
        /**
         * The adapter can count a row before RecyclerView has laid it out, so this waits for a
         * holder at position 0 before clicking it.
         */
        idleMainUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        /**
         * Lets the navigation started by the click finish before the destination is asserted.
         */
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.airportDetailsFragment, navController.currentDestination!!.id)
        assertEquals("EDDF", navController.currentBackStackEntry!!.arguments!!.getString("airportIcao"))
    }
}
