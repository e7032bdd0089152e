/*
 * Walks the main graph from the My airports destination, which shows its empty view while nothing
 * is saved. The test then navigates to EGLL's details, fires the favourite toolbar action, pops
 * back and expects one row. It checks that row's swipe icon and its Remove description. Clicking
 * the row's card must then reopen details with the same ICAO argument.
 */
package com.brivirel.flight.tracker.ui.fragments.airports

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** An airport made a favourite on its details page is listed in My airports, which opens it again. */
@RunWith(RobolectricTestRunner::class)
class MyAirportsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun favouriteAirportIsListedAndOpens() {
        runBlocking {
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }
        val host = launchMainGraph(R.id.menu_airport)
        val myAirports = { host.fragment.requireView() }
        // Waits for the empty container to show, the starting state with no favourite saved.
        host.idleUntil { myAirports().findViewById<View>(R.id.emptyContainer)!!.visibility == View.VISIBLE }
        // The toolbar's button says what it does.
        assertEquals("Add", myAirports().findViewById<TextView>(R.id.action_add)!!.text.toString())

        // Navigates through the graph's goToAirportDetails action with the ICAO argument, as the
        // details screen expects.
        host.controller.navigate(R.id.goToAirportDetails, bundleOf("airportIcao" to "EGLL"))
        // The menu action is fired only after the details list has items, so the favourite applies
        // to a loaded airport.
        host.idleUntil { (host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
        // performIdentifierAction runs the favourite item's handler as a tap on it would.
        host.fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.favorite, 0)
        host.controller.popBackStack()

        val list = { myAirports().findViewById<RecyclerView>(R.id.recyclerView)!! }
        // Exactly one row must be bound once the favourite is back on My airports.
        host.idleUntil { list().childCount == 1 }
        assertEquals(View.GONE, myAirports().findViewById<View>(R.id.emptyContainer)!!.visibility)
        // What a swipe of the row reveals shows that a tap there removes the airport.
        val remove = list().getChildAt(0).findViewById<ImageView>(R.id.iconView)!!
        assertNotNull(remove.drawable)
        assertEquals("Remove", remove.contentDescription)
        // The card is the first child of the row's airportView container, and a click on it must
        // open that airport.
        val card = list().getChildAt(0).findViewById<ViewGroup>(R.id.airportView)!!.getChildAt(0)
        card.performClick()
        host.idle()

        assertEquals(R.id.airportDetailsFragment, host.controller.currentDestination!!.id)
        // The reopened details must carry the same ICAO under airportIcao as the original
        // navigation.
        assertEquals("EGLL", host.controller.currentBackStackEntry!!.arguments!!.getString("airportIcao"))
    }
}
