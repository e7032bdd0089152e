package com.brivirel.flight.tracker.ui.fragments.flight.full

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.FlightTrackerDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.databinding.MapCardBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.maps.layers.WeatherServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The home map's full-details sheet (its graph started with the arguments the map gives it) shows a
 * server flight's route, flight time, airports and their weather from the weather server, follows and unfollows it, and opens the airline's page.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()

        @get:ClassRule
        @JvmStatic
        val weatherServer = WeatherServerRule()
    }

    @Test
    fun sheetGraphShowsTheFlightFollowsItAndOpensItsAirline() {
        val flight = londonParisFlight()
        val host = ScreenHost.flightDetails<FlightDetailsFragment>(flight)
        val list = host.fragment.requireView().requireViewById<RecyclerView>(R.id.mainList)
        fun texts() = list.allViews().filterIsInstance<TextView>().map { it.text.toString() }
        // The route's airports are further down the list: a person scrolls to them, then back to the top.
        val seen = mutableSetOf<String>()
        host.idleUntil(30_000) { seen += texts(); list.scrollBy(0, list.height / 2); "LHR" in seen && "CDG" in seen && "Meals" in seen }
        // BA304 is a 75-minute flight: the server's route time, in seconds, reads as such.
        assertTrue(seen.toString(), seen.any { "1h 15min" in it })
        // Its aircraft and its passengers' cabin: the server's 24 business seats, with meals.
        assertTrue(seen.toString(), "G-EUYA" in seen && "Meals" in seen && "24" in seen)
        list.scrollToPosition(0)
        host.idle()

        val root = host.fragment.requireView()
        assertTrue(root.requireViewById<TextView>(R.id.thirdText).text.contains("—"))
        // The follow card at the screen's foot: its message beside its Follow button, not over its word.
        val followCard = root.requireViewById<View>(R.id.saveFlightContainer)
        val message = followCard.requireViewById<TextView>(R.id.messageText)
        val followButton = followCard.requireViewById<ViewGroup>(R.id.contentFrame)
        assertEquals(root.context.getString(R.string.followTitle, flight.flight.iata), message.text.toString())
        assertTrue(followCard.isShown && message.right <= followButton.left && followButton.height > 0)
        assertEquals(root.context.getString(R.string.follow), (followButton.getChildAt(0) as TextView).text.toString())
        assertTrue(root.requireViewById<TextView>(R.id.flightStatus).text.isNotEmpty())
        val card = MapCardBinding.bind(list.getChildAt(0))
        assertEquals(flight.flight.iata ?: flight.flight.icao, card.detailText.text.toString())

        val manager = GlobalContext.get().get<FlightsManager>()
        // Under a Houston config without the rewarded follow experiment a follow needs no video.
        GlobalContext.get().get<HoustonConfigHolder>().update(HoustonSegmentConfig.getDefault())
        val follow = card.saveButton
        follow.performClick()
        host.idleUntil(30_000) { manager.isFavorite(flight.id) }
        follow.performClick()
        host.idleUntil(30_000) { !manager.isFavorite(flight.id) }
        assertFalse(manager.isFavorite(flight.id))

        card.titleText.performClick()
        host.idleUntil { host.controller.currentDestination?.id == R.id.airlineDetailsFragment }
        host.idleUntil(30_000) { host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView().allViews().any { it is TextView && it.text.toString() == "British Airways" } }
    }
}

/** The flight server's London to Paris flight from Heathrow's schedule, once the app has synced the airports and airlines. */
fun londonParisFlight(): FlightData {
    val repository = GlobalContext.get().get<FlightRepository>()
    return runBlocking {
        repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
        AirportRepository(repository).getAirportDepartures("EGLL").await().first { it.flight.destination == "LFPG" }
    }
}

/** The home map's full-details sheet (its graph started with the arguments the map gives it) at [flight]. */
fun <F : Fragment> ScreenHost.Companion.flightDetails(flight: FlightData): ScreenHost<F> =
    ScreenHost.host(NavHostFragment.create(R.xml.full_details_graph, FlightTrackerDirections.toFlightDetails(flight.id, false, flight).arguments))
