/*
 * Opens the airport details screen for EGLL in the main graph, after syncing airport data from the
 * class-wide FlightServerRule and turning premium on. It taps the departures card's title and
 * checks that the app moves to flightFragment. It then checks that the board's rows hold only the
 * expected flight codes and that the hour tabs are visible.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.airport.full.scrollToAirportFlights
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.payForPremium
import com.brivirel.flight.tracker.ui.fragments.airports.launchMainGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The departures card of an airport's page opens the airport's departures board, grouped by hour. */
@RunWith(RobolectricTestRunner::class)
class FlightsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun departuresCardOpensTheBoard() {
        runBlocking {
            // The sync is joined before launch, so the screen opens over airport data already
            // stored.
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }
        // The full board is for subscribers.
        payForPremium()
        val host = launchMainGraph(R.id.airportDetailsFragment, bundleOf("airportIcao" to "EGLL"))
        val departuresTitle = host.activity.getString(R.string.departuresTitle)
        // This is a lambda because the view tree changes as lists scroll and bind. Each call
        // searches again and gives null until the title is bound.
        val title = {
            host.fragment.requireView().allViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == departuresTitle }
        }
        // Each poll scrolls every list toward the airport flights again before checking, since a
        // RecyclerView creates views only for rows it has bound.
        host.idleUntil {
            host.fragment.requireView().allViews().filterIsInstance<RecyclerView>().forEach { it.scrollToAirportFlights() }
            title() != null
        }
        (title()!!.parent as View).findViewById<View>(R.id.listTitleText)!!.performClick()
        host.idle()
        assertEquals(R.id.flightFragment, host.controller.currentDestination!!.id)

        val board = { host.fragment.requireView().findViewById<RecyclerView>(R.id.flightsList)!! }
        // The board loads asynchronously, so this waits up to 30 000 ms for its first row.
        host.idleUntil(30_000) { board().childCount > 0 }
        // mapNotNull drops views with no flightCodes child, keeping one text per row that has one.
        val codes = board().allViews().mapNotNull { it.findViewById<TextView>(R.id.flightCodes)?.text?.toString() }
        // flights.json's departures from Heathrow; each day's next ones fall in the board's 24 hours.
        assertTrue(codes.isNotEmpty())
        // startsWith accepts a row whose text continues past the code; the list itself is the
        // failure message.
        assertTrue(codes.toString(), codes.all { code -> listOf("BA304", "BA117", "KL1002").any { code.startsWith(it) } })
        assertEquals(View.VISIBLE, host.fragment.requireView().findViewById<View>(R.id.hoursTabs)!!.visibility)
    }
}
