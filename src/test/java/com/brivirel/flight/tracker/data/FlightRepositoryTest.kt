/*
 * Exercises FlightRepository's network and storage calls under Robolectric, taking the repository
 * and PlanesDatabase from Koin's global context while the FlightServerRule class rule answers the
 * HTTP requests. Most tests make one repository call and check the answer against what was asked
 * for: the box, the airport, the query or the key. Other tests write data, then read it back from
 * the database to show it was stored, replaced or deleted. repositoryWith builds a repository by
 * hand so that one test can pass in an API that can never connect.
 */
package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.model.AirportQuery
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightBoardingPass
import com.brivirel.flight.tracker.flights.data.FavoriteFlight
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineDbo
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.util.NetworkOperationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The repository's jobs through the app's server and repository modules, against the flight server
 * replacement and the app's own database.
 */
@RunWith(RobolectricTestRunner::class)
class FlightRepositoryTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    /**
     * These are custom getters, so every use looks the object up again instead of keeping one
     * captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private val db get() = GlobalContext.get().get<PlanesDatabase>()
    private val repository get() = GlobalContext.get().get<FlightRepository>()

    /**
     * The repository and its TokenRegistrar both use the given api. The database, preferences and
     * the remaining Koin dependency are the same ones the app's own repository uses.
     */
    private fun repositoryWith(api: ServerTrackerExtendedApi): FlightRepository = FlightPositionsRepository(
        app, api, db, GlobalContext.get().get(), TokenRegistrar(api, RegisterPreferences(app), PushTokenPreferences(app)),
        PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
    )

    @Test
    fun livePositionsLieInTheBox() = runBlocking {
        // The two coordinates span latitudes 35 to 60 and longitudes -10 to 20.
        val flights = repository.fetchFlightsInArea(Coordinate(35.0, -10.0), Coordinate(60.0, 20.0), 50)
        assertTrue(flights.isNotEmpty())
        // The ranges are closed, so a flight at exactly latitude 60.0 still passes. The `!!` on
        // position fails the test if any returned flight has no position.
        assertTrue(flights.all { it.position!!.coordinate.latitude in 35.0..60.0 && it.position!!.coordinate.longitude in -10.0..20.0 })
        // The first request also learnt the server's time, which the signing interceptor reads.
        assertNotNull(GlobalContext.get().get<ElapsedTimeTracker>().getStartTime())
    }

    @Test
    fun boardsAndFlightDetailsComeFromTheServer() = runBlocking {
        // AirportRepository wraps the same repository, so its boards come from the same server.
        val airports = AirportRepository(repository)
        val departures = airports.getAirportDepartures("EDDF").await()
        assertTrue(departures.isNotEmpty() && departures.all { it.flight.origin == "EDDF" })
        assertTrue(airports.getAirportArrivals("EDDF").await().all { it.flight.destination == "EDDF" })
        // The first departure's id goes back into loadFlightDataAsync, and the details must carry
        // that same id.
        val details = repository.loadFlightDataAsync(departures.first().id, true).await()
        assertEquals(departures.first().id, details!!.id)
    }

    @Test
    fun searchAndNearbyAnswerTheQuery() = runBlocking {
        // The query must return exactly one airport, LFPG. A second match would fail the test.
        assertEquals(listOf("LFPG"), repository.searchAsync(AirportQuery("paris")).await().airports.map { it.icao })
        val nearby = repository.fetchNearbyAirports(Coordinate(51.47, -0.46), 50).await()
        assertTrue(nearby.any { it.icao == "EGLL" })
        assertTrue(repository.fetchNearbyFlights(Coordinate(51.47, -0.46), 3000).await().isNotEmpty())
    }

    @Test
    fun airlineIsStoredForOfflineReading() = runBlocking {
        // The first call fetches from the server. The second call reads the stored copy, so the
        // name check passes only if the fetch saved the airline.
        assertEquals("BAW", repository.fetchAirlineAsync("BAW").await().airline.icao)
        val stored = repository.loadAirlineDataAsync("BAW").await()
        assertEquals("British Airways", stored!!.airline.name)
    }

    @Test
    fun staticDataFillsTheAirportTable() = runBlocking {
        // join waits for the sync job to finish. Without it, the lookups could run against tables
        // that are not filled yet.
        repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE, UpdateType.TAG)).join()
        assertEquals("Heathrow", repository.loadAirportByIcao("EGLL").await()!!.name)
        assertEquals("BAW", repository.loadAirlineAsync("BAW").await()!!.icao)
    }

    @Test
    fun staticDataUpdateDropsAirlinesTheServerNoLongerHas() = runBlocking {
        // An airline XXX is inserted straight into the table. A sync of airlines only must then
        // delete it, because the server does not list it, while keeping BAW.
        db.getAirlineDao().insert(listOf(AirlineDbo("XXX", "XX", "Gone", null, null, null, null, null, null, null, 0L)))
        repository.syncDataTypes(setOf(UpdateType.AIRLINE)).join()
        assertNull(db.getAirlineDao().findByIcao("XXX"))
        assertNotNull(db.getAirlineDao().findByIcao("BAW"))
    }

    @Test
    fun followedFlightBecomesAnAlertAndHistory() = runBlocking {
        val flight = AirportRepository(repository).getAirportDepartures("EGLL").await().first()
        // If the departure has no icao of its own, the flight's icao is used instead.
        val alertId = repository.addFavoriteFlightAsync(
            FavoriteFlight(flight.id, "h", flight.icao ?: flight.flight.icao, null, null)
        ).await()
        val alerts = repository.loadAlertsAsync(emptyList()).await()
        // Only alerts with the returned alertId count, and there must be exactly one, pointing at
        // the followed flight.
        assertEquals(listOf(flight.id), alerts.filter { it.alertId == alertId }.map { it.flightData.id })
        // History holds only followed flights that have landed.
        assertTrue(repository.fetchUserHistoryAsync().await().history.all { it.id == flight.id })
        repository.removeFlightAlertAsync(alertId).await()
        assertTrue(repository.loadAlertsAsync(emptyList()).await().none { it.alertId == alertId })
    }

    @Test
    fun boardingPassIsKeptPerFlight() = runBlocking {
        // Both passes use flight id F1. The read must return the second pass, so a later save
        // replaces the earlier one.
        repository.saveBoardingPass(FlightBoardingPass("F1", "M1DOE/JOHN"))
        repository.saveBoardingPass(FlightBoardingPass("F1", "M1DOE/JANE"))
        assertEquals("M1DOE/JANE", repository.fetchBoardingPassAsync("F1").await()!!.boardingPass)
    }

    @Test
    fun unreachableServerFailsAfterRetries() = runBlocking {
        // Port 1 on localhost is used so that every request from this API fails to connect.
        val deadApi = Retrofit.Builder().baseUrl("http://localhost:1/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ServerTrackerExtendedApi::class.java)
        try {
            // fail() runs only if the fetch returns. Its AssertionError is not caught below, and
            // neither is any exception other than NetworkOperationException.
            repositoryWith(deadApi).fetchAirlineAsync("BAW").await()
            fail("expected a failure")
        } catch (e: NetworkOperationException) {
            // The wrapped network error must be kept as the cause.
            assertNotNull(e.cause)
        }
    }
}
