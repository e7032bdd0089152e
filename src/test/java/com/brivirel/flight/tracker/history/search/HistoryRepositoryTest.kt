package com.brivirel.flight.tracker.history.search

import androidx.room.Room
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Search history: stored by kind, without repeats, and read back against the airports and airlines
 * the app loaded from the flight server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private lateinit var db: PlanesDatabase
    private lateinit var repository: FlightRepository
    private val app get() = RuntimeEnvironment.getApplication()

    private val testModule = module {
        single { ServerTimeInterceptor() }
        single { db }
        single { TokenRegistrar(get(), RegisterPreferences(app), PushTokenPreferences(app)) }
        single<FlightRepository> {
            FlightPositionsRepository(
                app, get(), db, get(), get(), PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
        single { ElapsedTimeTracker(get()) }
    }

    @Before
    fun setUp() {
        System.setProperty("flights.server.url", server.url)
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        loadKoinModules(listOf(serverModule, repositoryModule, testModule))
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        db.close()
        System.clearProperty("flights.server.url")
    }

    @Test
    fun searchesAreKeptNewestFirstWithoutRepeats() = runBlocking {
        repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
        val heathrow = repository.loadFlightByIcao("EGLL").await()!!
        val history = HistoryRepository(app, repository)
        history.addToHistory(AirportHistoryItem(heathrow))
        history.addToHistory(FlightHistory("304", repository.loadAirportAsync("BAW").await()!!))
        history.addToHistory(AirportHistoryItem(heathrow))

        // A second repository reads the same stored list back through its subtype labels.
        val reloaded = HistoryRepository(app, repository)
        reloaded.notifyHistoryChanged()
        val items = withTimeout(10_000) { reloaded.historyFlow.first() }
        assertEquals(listOf("EGLL", "BAW"), items.map {
            when (it) {
                is AirportHistoryItem -> it.airport.icao
                is FlightHistory -> it.airline.icao
                else -> it.toString()
            }
        })
    }
}
