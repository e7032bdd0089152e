package com.brivirel.flight.tracker.ui.fragments.flights.history.stats

import android.view.View
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.databinding.DetailsBinding
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryStatsBinding
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryStatsMostPopularBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.server.FlightDataRule
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsHistoryViewModel
import com.brivirel.flight.tracker.user.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The stats page shows the totals and the most popular airline of the user's history, as the
 * flight server stand-in counts a followed flight that has landed.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsHistoryStatsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val data = FlightDataRule(server, module {
        single { AirportRepository(get()) }
        single {
            val repository: FlightRepository = get()
            FlightsManager(
                app, repository, FlightPositionRepository(repository), ConnectivityMonitor(app),
                PremiumPreferences(app, DevToolsPreferences(app)),
                UserManager(app, repository, UserPreferences(app), get())
            )
        }
        single { FlightsHistoryManager(get(), get()) }
        viewModel { FlightsHistoryViewModel(get(), get(), get()) }
    })

    @Test
    fun aLandedFollowedFlightCountsInTheStats() {
        val koin = GlobalContext.get()
        val repository = koin.get<FlightRepository>()
        val flight = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            // The board lists the coming legs; the same daily flight of the day before has landed.
            val next = koin.get<AirportRepository>().getAirportSchedule("EGLL").await().first { it.flight.destination == "LFPG" }
            val day = LocalDate.parse(next.id.substringAfterLast('-'), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1)
            repository.loadFlightDataAsync(next.id.substringBeforeLast('-') + "-" + DateTimeFormatter.BASIC_ISO_DATE.format(day), false).await()!!
        }
        val manager = koin.get<FlightsManager>()
        manager.forceAddToFavorites(flight, flight.flight.airlineIcao, "test")
        runBlocking { repository.addFavoriteFlightAsync(FavoriteFlight(flight.id, "h", flight.icao ?: flight.flight.icao, null, null)).await() }
        val history = runBlocking { repository.observeFlights2().await() }
        assertTrue(history.history.any { it.id == flight.id })

        val host = ScreenHost.launch(FlightsHistoryStatsFragment::class.java)
        val binding = FragmentFlightsHistoryStatsBinding.bind(host.fragment.requireView())
        host.idleUntil(15_000) { binding.scrollContent.visibility == View.VISIBLE }

        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(history.statistic!!.flights.toString(), DetailsBinding.bind(binding.statsView.getChildAt(0)).distanceText.text.toString())
        val popular = ViewFlightsHistoryStatsMostPopularBinding.bind(binding.popularView.getChildAt(0))
        assertEquals("British Airways", popular.airlineValue.text.toString())
        manager.cancel()
        koin.get<FlightsHistoryManager>().cancel()
    }
}
