package com.brivirel.flight.tracker.ui.fragments.airline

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
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The airline page opened from a flight shows that airline. */
@RunWith(RobolectricTestRunner::class)
class AirlineDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @get:Rule
    val data = FlightDataRule(server)

    @Test
    fun showsTheAirline() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val airline = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRLINE)).join()
            repository.loadAirportAsync("BAW").await()!!
        }

        val host = ScreenHost.launch(AirlineDetailsFragment::class.java, bundleOf("airline" to airline))
        val list = host.fragment.requireView().findViewById<RecyclerView>(R.id.dataList)!!
        host.idleUntil { list.findViewById<TextView>(R.id.nameValue) != null }

        assertEquals(airline.name, list.findViewById<TextView>(R.id.nameValue)!!.text.toString())
    }
}
