/*
 * Opens the main graph at the airport details destination for EGLL, after syncing airports and
 * turning premium on. It then clicks the indoor-map card, found as the first valueText view with a
 * click listener, and polls until that card exists. After the click, the controller must be at the
 * map destination. The map's WebView must have loaded the airport_maps_url resource with the
 * airport's IATA code as venue, and the toolbar must show the airport's name.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.airports.launchMainGraph
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.payForPremium
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The indoor-map card of an airport's page opens the airport's map page, from the maps address setting. */
@RunWith(RobolectricTestRunner::class)
class AirportMapFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun indoorMapCardOpensTheVenuePage() {
        runBlocking {
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }
        // The indoor map is for subscribers.
        payForPremium()
        // Starting the real main graph at the details screen lets the card's click navigate
        // through the graph's own action.
        val host = launchMainGraph(R.id.airportDetailsFragment, bundleOf("airportIcao" to "EGLL"))
        val mapCard = {
            host.fragment.requireView().allViews().firstOrNull { it.id == R.id.valueText && it.hasOnClickListeners() }
        }
        host.idleUntil { mapCard() != null }
        mapCard()!!.performClick()
        host.idle()

        assertEquals(R.id.airportMapFragment, host.controller.currentDestination!!.id)
        val root = host.fragment.requireView()
        val web = root.findViewById<WebView>(R.id.webView)!!
        val setting = host.activity.getString(R.string.airport_maps_url)
        // Robolectric's WebView shadow keeps the last URL given to loadUrl; a setting value S must
        // yield S?venue=LHR.
        assertEquals("$setting?venue=LHR", shadowOf(web).lastLoadedUrl)
        assertEquals("Heathrow", root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        assertEquals(View.VISIBLE, web.visibility)
    }
}
