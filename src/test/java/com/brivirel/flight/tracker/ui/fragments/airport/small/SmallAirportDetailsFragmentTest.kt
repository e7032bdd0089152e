/*
 * Loads EGLL from the repository after joining the airport sync, then passes that airport object
 * to SmallAirportDetailsFragment under the airport key and reads the three text views. The
 * expected code and address are derived from the same object, and only the name is a fixed string.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small

import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The airport sheet of the home map shows the tapped airport's code, name and place. */
@RunWith(RobolectricTestRunner::class)
class SmallAirportDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun sheetShowsTheServersAirport() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val airport = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join()
            repository.loadAirportByIcao("EGLL").await()!!
        }

        val host = ScreenHost.launch(SmallAirportDetailsFragment::class.java, bundleOf("airport" to airport))

        val root = host.fragment.requireView()
        // The code view shows the IATA code and falls back to the ICAO code when the airport has
        // none.
        assertEquals(airport.iata ?: airport.icao, root.findViewById<TextView>(R.id.airportCode)!!.text.toString())
        assertEquals("Heathrow", root.findViewById<TextView>(R.id.airportName)!!.text.toString())
        // A missing city or country is dropped before joining, so an airport with only a country
        // shows that country alone, without a comma.
        assertEquals(listOfNotNull(airport.city, airport.country).joinToString(", "),
            root.findViewById<TextView>(R.id.airportAddress)!!.text.toString())
    }
}
