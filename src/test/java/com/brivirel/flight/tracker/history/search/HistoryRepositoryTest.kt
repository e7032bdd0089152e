/*
 * Syncs airports and airlines so that Heathrow and BAW can be loaded, then adds three searches
 * through one HistoryRepository. The searches are Heathrow, a BAW flight, and Heathrow again. A
 * second HistoryRepository on the same app reads the list back. The expected order is EGLL then
 * BAW, so the repeated airport appears once, as the newest entry.
 */
package com.brivirel.flight.tracker.history.search

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

    private val app get() = RuntimeEnvironment.getApplication()

    private val repository get() = GlobalContext.get().get<FlightRepository>()

    @Test
    fun searchesAreKeptNewestFirstWithoutRepeats() = runBlocking {
        // join makes sure both tables are filled before the loads below.
        repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
        val heathrow = repository.loadAirportByIcao("EGLL").await()!!
        val history = HistoryRepository(app, repository)
        history.addToHistory(AirportHistoryItem(heathrow))
        history.addToHistory(FlightHistory("304", repository.loadAirlineAsync("BAW").await()!!))
        history.addToHistory(AirportHistoryItem(heathrow))

        // A second repository reads the same stored list back through its subtype labels.
        val reloaded = HistoryRepository(app, repository)
        // notifyHistoryChanged makes the new repository emit. first() takes that first emission
        // and waits at most 30 s for it.
        reloaded.notifyHistoryChanged()
        val items = withTimeout(30_000) { reloaded.historyFlow.first() }
        // The else branch turns any other item kind into its string, so an unexpected entry shows
        // up in the failure message.
        assertEquals(listOf("EGLL", "BAW"), items.map {
            when (it) {
                is AirportHistoryItem -> it.airport.icao
                is FlightHistory -> it.airline.icao
                else -> it.toString()
            }
        })
    }
}
