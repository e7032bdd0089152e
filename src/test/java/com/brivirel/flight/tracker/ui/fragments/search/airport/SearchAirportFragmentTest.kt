package com.brivirel.flight.tracker.ui.fragments.search.airport

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.brivirel.consent.PlainThemeActivity
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.FragmentSearchAirportBinding
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.AirportSearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Searching an airport by typing its city lists the server's match, and tapping it opens that
 * airport's details.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAirportFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /** Stands for the airport details destination the search navigates to. */
    class AirportDetailsStandIn : Fragment()

    private lateinit var db: PlanesDatabase
    private val app get() = RuntimeEnvironment.getApplication()

    private val testModule = module {
        single { ServerTimeInterceptor() }
        single { db }
        single<FlightRepository> {
            val api = get<ServerTrackerExtendedApi>()
            FlightPositionsRepository(
                app, api, db, get(), TokenRegistrar(api, RegisterPreferences(app), PushTokenPreferences(app)),
                PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
        single { ElapsedTimeTracker(get()) }
        viewModel { AirportSearchViewModel(get()) }
    }

    @Before
    fun setUp() {
        System.setProperty("flights.server.url", server.url)
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        loadKoinModules(listOf(serverModule, repositoryModule, testModule))
    }

    @After
    fun tearDown() {
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        db.close()
        System.clearProperty("flights.server.url")
    }

    @Test
    fun typingACityListsItsAirportAndOpensIt() {
        val activity = Robolectric.buildActivity(PlainThemeActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController: NavController = host.navController
        navController.graph = navController.createGraph(R.id.main_graph, R.id.searchAirportFragment) {
            fragment<SearchAirportFragment>(R.id.searchAirportFragment) {
                action(R.id.navigateSearchAirportToAirportDetails) { destinationId = R.id.airportDetailsFragment }
            }
            fragment<AirportDetailsStandIn>(R.id.airportDetailsFragment)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val binding = FragmentSearchAirportBinding.bind(screen.requireView())
        binding.searchView.setQuery("Frankfurt", false)
        waitFor { binding.list.adapter!!.itemCount > 0 }

        val list: RecyclerView = binding.list
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.airportDetailsFragment, navController.currentDestination!!.id)
        assertEquals("EDDF", navController.currentBackStackEntry!!.arguments!!.getString("airportIcao"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
