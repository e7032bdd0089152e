package com.brivirel.flight.tracker.ui.fragments.airport.small

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.room.Room
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportDetailsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The airport sheet of the home map shows the tapped airport's code, name and place. */
@RunWith(RobolectricTestRunner::class)
class SmallAirportDetailsFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: PlanesDatabase

    private val testModule = module {
        single { ServerTimeInterceptor() }
        single { db }
        single<FlightRepository> {
            FlightPositionsRepository(
                app, get(), db, get(), TokenRegistrar(get(), RegisterPreferences(app), PushTokenPreferences(app)),
                PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
        single { ElapsedTimeTracker(get()) }
        viewModel { SmallAirportDetailsViewModel() }
    }

    @Before
    fun setUp() {
        System.setProperty("flights.server.url", server.url)
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        loadKoinModules(listOf(serverModule, repositoryModule, testModule))
    }

    @After
    fun tearDown() {
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        db.close()
        System.clearProperty("flights.server.url")
    }

    @Test
    fun sheetShowsTheServersAirport() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val airport = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join()
            repository.loadFlightByIcao("EGLL").await()!!
        }

        val host = ScreenHost.launch(SmallAirportDetailsFragment::class.java, bundleOf("airport" to airport))

        val root = host.fragment.requireView()
        assertEquals(airport.iata ?: airport.icao, root.findViewById<TextView>(R.id.airportCode)!!.text.toString())
        assertEquals("Heathrow", root.findViewById<TextView>(R.id.airportName)!!.text.toString())
        assertEquals(listOfNotNull(airport.city, airport.country).joinToString(", "),
            root.findViewById<TextView>(R.id.airportAddress)!!.text.toString())
    }
}
