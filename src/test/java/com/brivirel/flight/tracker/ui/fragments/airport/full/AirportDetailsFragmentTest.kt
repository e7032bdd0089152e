/*
 * Drives the full airport details screen under Robolectric, with the flight and weather servers
 * shared as class rules. Each test first syncs airports into the Koin FlightRepository and joins
 * that job, so the screen can find the ICAO it is opened with. The list's FlexibleAdapter fills in
 * asynchronously, so the tests poll with idleUntil. Each wanted item is scrolled into view so
 * RecyclerView binds it, then the host idles and the bound rows are read. The top-level
 * scrollToAirportFlights helper does that scroll for the departures card.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.FlightTrackerDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportDelayItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportFlightsItem
import com.brivirel.flight.tracker.ui.fragments.airport.full.list.AirportWeatherItem
import com.brivirel.flight.tracker.ui.fragments.airport.statistics.AirportStatisticsFragmentArgs
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.view.list.statistic.StatisticItem
import com.brivirel.maps.layers.WeatherServerRule
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * An airport's details page lists the airport's next departures from the flight server and its weather from the
 * weather server; in the map sheet's graph it charts the airport's hourly waits and opens its delay statistics.
 */
@RunWith(RobolectricTestRunner::class)
class AirportDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()

        @get:ClassRule
        @JvmStatic
        val weatherServer = WeatherServerRule()
    }

    /**
     * Only rows that RecyclerView has laid out are children, so callers scroll an item into view
     * and idle before reading rows.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** Syncs the server's airports, then opens the details of [icao]: the screen and its list. */
    private fun launchDetails(icao: String): Pair<ScreenHost<AirportDetailsFragment>, RecyclerView> {
        // Blocks until the airport sync job finishes, so the fragment's ICAO lookup runs against a
        // repository that already holds the server's airports.
        runBlocking {
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }
        val host = ScreenHost.launch(AirportDetailsFragment::class.java, bundleOf("airportIcao" to icao))
        // The screen's list is the recyclerView of the fragment's view; the non-null assertion
        // fails the test at once if the layout lacks it.
        return host to host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    @Test
    fun detailsShowTheDeparturesBoardAndTheWeather() {
        val (host, list) = launchDetails("EGLL")
        val departuresTitle = host.activity.getString(R.string.departuresTitle)
        // The departures card can appear after the first pass, so each poll scrolls to it again
        // before checking whether any bound row's valueText shows the departures title.
        host.idleUntil {
            list.scrollToAirportFlights()
            list.rows().any { it.findViewById<TextView>(R.id.valueText)?.text?.toString() == departuresTitle }
        }

        val card = list.rows().first { it.findViewById<TextView>(R.id.valueText)?.text?.toString() == departuresTitle }
        // The card holds its own nested list of departures, which is read through the same rows
        // helper as the outer list.
        val board = card.findViewById<RecyclerView>(R.id.recyclerView)!!
        host.idle()
        val codes = board.rows().map { it.findViewById<TextView>(R.id.flightCodes)!!.text.toString() }
        // flights.json's departures from Heathrow; at any hour at least one of them is still to leave.
        assertTrue(codes.isNotEmpty())
        // Every shown code must start with one of the three server departures; the prefix check
        // allows extra text after the code, and the list of codes is the failure message.
        assertTrue(codes.toString(), codes.all { code -> listOf("BA304", "BA117", "KL1002").any { code.startsWith(it) } })
        // Once the departures are shown, the content spinner must be gone.
        assertEquals(View.GONE, host.fragment.requireView().findViewById<View>(R.id.progressBarContent)!!.visibility)

        // Further down, the airport's weather from the weather stand-in: now, then the hours to come.
        fun items() = (list.adapter as FlexibleAdapter<*>).currentItems
        // The weather comes from the second server and may arrive later, so this wait allows 30
        // seconds rather than the default.
        host.idleUntil(30_000) { items().any { it is AirportWeatherItem } }
        list.scrollToPosition(items().indexOfFirst { it is AirportWeatherItem })
        host.idle()
        // Each hourTime view's parent is taken as one hour cell; allViews only sees bound views,
        // hence the scroll and idle just before.
        val hours = list.allViews().filter { it.id == R.id.hourTime }.map { it.parent as View }
        // The first hour cell reads the now label instead of a clock time.
        assertEquals(host.activity.getString(R.string.nowLabel), hours.first().findViewById<TextView>(R.id.hourTime)!!.text.toString())
        // The weather server's feed.texts property is a comma-separated list of descriptions, and
        // every shown hour must use one of them.
        val texts = weatherServer.server.data.getProperty("feed.texts").split(",")
        assertTrue(hours.all { it.findViewById<TextView>(R.id.hourDescription)!!.text.toString() in texts })
    }

    @Test
    fun anAirportWithoutFlightsShowsNoneOfThemLate() {
        // No flight of the server's schedule uses London City.
        val (host, list) = launchDetails("EGLC")
        fun items() = (list.adapter as FlexibleAdapter<*>).currentItems
        // Polls until the adapter holds a StatisticItem, then scrolls to it so that its percentage
        // views get bound.
        host.idleUntil(30_000) { items().any { it is StatisticItem } }
        list.scrollToPosition(items().indexOfFirst { it is StatisticItem })
        host.idle()

        // single() also checks that each of the four percentage views occurs exactly once among
        // the bound views.
        val percents = listOf(R.id.onTimePercent, R.id.early10MinPercent, R.id.delayedPercent, R.id.canceledPercent)
            .map { id -> list.allViews().single { it.id == id } as TextView }
        // With no flights, each of the four shares is expected as percent_value formatted with
        // "0".
        assertEquals(List(4) { host.activity.getString(R.string.percent_value, "0") }, percents.map { it.text.toString() })
    }

    @Test
    fun sheetChartsTheDelaysAndOpensTheStatistics() {
        runBlocking {
            GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        }
        // The screen is hosted inside a NavHostFragment built from the sheet's graph with the
        // arguments of the toAirportDetails direction, so the show-all button has a controller to
        // navigate with.
        val host = ScreenHost.host<Fragment>(NavHostFragment.create(
            R.xml.details_airport_graph, FlightTrackerDirections.toAirportDetails("EGLL", false).arguments
        ))
        val list = host.fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        fun items() = (list.adapter as FlexibleAdapter<*>).currentItems
        // Polls up to 30 seconds for a StatisticItem; the lookups of the delay and statistic items
        // below use this filled adapter.
        host.idleUntil(30_000) { items().any { it is StatisticItem } }

        // Scrolling the AirportDelayItem into view binds its BarChart, whose only data set is then
        // read.
        list.scrollToPosition(items().indexOfFirst { it is AirportDelayItem })
        host.idle()
        // One bar for each hour of the server's day.
        assertEquals(24, list.allViews().filterIsInstance<BarChart>().single().data.dataSets.single().entryCount)

        list.scrollToPosition(items().indexOfFirst { it is StatisticItem })
        host.idle()
        // single() requires exactly one bound show-all button; its click must move the controller
        // to the statistics destination.
        list.allViews().single { it.id == R.id.showAllButton }.performClick()
        host.idleUntil { host.controller.currentDestination?.id == R.id.airportStatisticsFragment }
        val screen = host.fragment.requireView()
        // The tab at index 2 is selected before the departure statistics view is read.
        screen.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        host.idle()
        // The expected count comes from the arguments the statistics screen received, so the text
        // check follows whatever delay index was passed to it.
        val args = AirportStatisticsFragmentArgs.fromBundle(host.controller.currentBackStackEntry!!.arguments!!)
        val departed = args.delayIndex.departures.hour24.count.all
        // Heathrow's two daily departures fall within any 24 hours, all of them on time.
        assertTrue(departed >= 2)
        val onTime = screen.requireViewById<View>(R.id.departureStatistics).requireViewById<TextView>(R.id.onTimeFlights)
        // The on-time text must be the flights plural for that count: for 2 departures, the
        // quantity string for 2 with 2 filled in.
        assertEquals(host.activity.resources.getQuantityString(R.plurals.flights, departed, departed), onTime.text.toString())
    }
}

/** The airport's header and indoor map cards come first: scrolls [this] list's departures card into view, once it has one. */
fun RecyclerView.scrollToAirportFlights() {
    // Gives -1 when the adapter is unset, is not a FlexibleAdapter, or holds no
    // AirportFlightsItem; then nothing scrolls and the caller's polling loop can simply try again.
    val at = (adapter as? FlexibleAdapter<*>)?.currentItems?.indexOfFirst { it is AirportFlightsItem } ?: -1
    if (at >= 0) scrollToPosition(at)
}
