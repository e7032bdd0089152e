/*
 * Exercises AirportRepository through the app's Koin graph against a shared FlightServerRule,
 * reading favourites through a helper that waits on observeAirports. Airports are first synced
 * from the server. Then they are added, added twice, removed and put back, and each step is
 * checked against the emitted ICAO list.
 */
package com.brivirel.flight.tracker.airports

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.server.FlightServerRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Favourite airports: added once each, kept in the order they were added, removed, and put back at their old place. */
@RunWith(RobolectricTestRunner::class)
class AirportRepositoryTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * Lazy, so Koin is queried on first use inside the test rather than while the instance is
     * built.
     */
    private val repository by lazy { AirportRepository(GlobalContext.get().get()) }

    /**
     * Returns the first emitted list whose ICAO codes satisfy done, mapped to those codes;
     * withTimeout throws if none arrives within 30_000 ms. With done { true }, the very first
     * emission is taken.
     */
    private fun favourites(done: (List<String>) -> Boolean): List<String> = runBlocking {
        withTimeout(30_000) {
            repository.observeAirports().first { list -> done(list.map { it.airport.icao }) }.map { it.airport.icao }
        }
    }

    @Test
    fun favouritesKeepTheirOrderAndComeBackInPlace() {
        runBlocking { GlobalContext.get().get<FlightRepository>().syncDataTypes(setOf(UpdateType.AIRPORT)).join() }
        assertEquals(emptyList<String>(), favourites { true })

        repository.updateAirport("EGLL", "LHR", isEnabled = true)
        // The wait confirms EGLL is listed before LFPG is added, so the expected order follows the
        // call order.
        favourites { it == listOf("EGLL") }
        repository.updateAirport("LFPG", "CDG", isEnabled = true)
        // Enabling EGLL again must not add a second entry, so the list still has exactly two.
        repository.updateAirport("EGLL", "LHR", isEnabled = true)
        assertEquals(listOf("EGLL", "LFPG"), favourites { it.size == 2 })

        repository.updateAirport("EGLL", "LHR", isEnabled = false)
        assertEquals(listOf("LFPG"), favourites { it == listOf("LFPG") })
        // Removal also clears isFavorite in the airport's details, not just its place in the list.
        assertFalse(runBlocking { repository.getAirportDetails("EGLL").await()!!.isFavorite })

        // Put back with the order it had, as the retry of My airports does.
        repository.updateAirport("EGLL", "LHR", isEnabled = true, order = 0)
        assertEquals(listOf("EGLL", "LFPG"), favourites { it.size == 2 })
        assertTrue(runBlocking { repository.getAirportDetails("EGLL").await()!!.isFavorite })
    }
}
