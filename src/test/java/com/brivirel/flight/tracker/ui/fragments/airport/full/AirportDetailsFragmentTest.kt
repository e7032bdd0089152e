package com.brivirel.flight.tracker.ui.fragments.airport.full

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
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

/** An airport's details page lists the airport's next departures from the flight server. */
@RunWith(RobolectricTestRunner::class)
class AirportDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @get:Rule
    val data = FlightDataRule(server)

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    @Test
    fun detailsShowTheDeparturesBoard() {
        runBlocking {
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }

        val host = ScreenHost.launch(AirportDetailsFragment::class.java, bundleOf("airportIcao" to "EGLL"))
        val list = host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val departuresTitle = host.activity.getString(R.string.departuresTitle)
        host.idleUntil {
            list.rows().any { it.findViewById<TextView>(R.id.valueText)?.text?.toString() == departuresTitle }
        }

        val card = list.rows().first { it.findViewById<TextView>(R.id.valueText)?.text?.toString() == departuresTitle }
        val board = card.findViewById<RecyclerView>(R.id.recyclerView)!!
        host.idle()
        val codes = board.rows().map { it.findViewById<TextView>(R.id.flightCodes)!!.text.toString() }
        // flights.json's departures from Heathrow; at any hour at least one of them is still to leave.
        assertTrue(codes.isNotEmpty())
        assertTrue(codes.toString(), codes.all { code -> listOf("BA304", "BA117", "KL1002").any { code.startsWith(it) } })
        assertEquals(View.GONE, host.fragment.requireView().findViewById<View>(R.id.progressBarContent)!!.visibility)
    }
}
