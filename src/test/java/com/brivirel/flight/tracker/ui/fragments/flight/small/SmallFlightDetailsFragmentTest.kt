package com.brivirel.flight.tracker.ui.fragments.flight.small

import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.server.FlightDataRule
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The flight sheet of the home map shows a server flight's route and follows it from its button. */
@RunWith(RobolectricTestRunner::class)
class SmallFlightDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @get:Rule
    val data = FlightDataRule(server)

    @Test
    fun sheetShowsTheServersFlightAndFollowsIt() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val flight = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            AirportRepository(repository).getAirportSchedule("EGLL").await().first { it.flight.destination == "LFPG" }
        }

        val host = ScreenHost.launch(
            SmallFlightDetailsFragment::class.java,
            bundleOf("flightId" to flight.id, "flightPreview" to flight)
        )
        val root = host.fragment.requireView()
        val departure = root.requireViewById<TextView>(R.id.airportDepartureCode)
        host.idleUntil(15_000) { departure.text.isNotEmpty() }

        assertEquals("LHR", departure.text.toString())
        assertEquals("CDG", root.requireViewById<TextView>(R.id.airportArrivalCode).text.toString())
        assertEquals(flight.flight.iata ?: flight.flight.icao, root.requireViewById<TextView>(R.id.flightCode).text.toString())

        val follow = root.requireViewById<Button>(R.id.saveButton)
        follow.performClick()
        host.idleUntil(15_000) { follow.text == host.activity.getString(R.string.following) }
        val manager = GlobalContext.get().get<FlightsManager>()
        assertTrue(manager.isFavorite(flight.id))
        // A second tap unfollows, which also leaves no followed flight behind for other tests.
        follow.performClick()
        host.idleUntil(15_000) { !manager.isFavorite(flight.id) }
    }
}
