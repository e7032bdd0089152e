/*
 * Exercises ServerTrackerExtendedApi through Retrofit and Gson against the server that
 * FlightServerRule starts once for the class. The tests cover positions in a box, flight details
 * and lookups by id, search, airport boards, nearby airports and flights, airlines, and the alert
 * cycle of a registered device. Expected codes and counts follow the server's flight data.
 */
package com.brivirel.flight.tracker.server

import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.server.data.ServerFlightAlertData
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerSearchDatesRequest
import com.brivirel.flight.tracker.server.data.ServerSearchRequest
import com.brivirel.flight.tracker.server.data.ServerUserHistoryRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's flight API against the flight server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private lateinit var api: ServerTrackerExtendedApi

    @Before
    fun setUp() {
        api = Retrofit.Builder()
            .baseUrl(server.url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServerTrackerExtendedApi::class.java)
    }

    @Test
    fun positionsInBoxLieInsideTheBox() = runBlocking {
        // The assertion below treats the first and third arguments as the latitude bounds and the
        // second and fourth as the longitude bounds.
        val positions = api.fetchPositionsInBounds(35.0, -10.0, 60.0, 20.0, 50, "en_US").data
        assertTrue(positions.isNotEmpty())
        positions.forEach {
            val p = it.position!!
            assertTrue(p.lat in 35.0..60.0 && p.lon in -10.0..20.0)
        }
        // A box with no flights answers with an empty list, not an error.
        assertTrue(api.fetchPositionsInBounds(-40.0, 100.0, -30.0, 110.0, 50, "en_US").data.isEmpty())
    }

    @Test
    fun flightDetailsAnswerTheAskedFlight() = runBlocking {
        // Takes a real id from a board rather than naming one, so the test follows whatever the
        // data holds.
        val any = api.fetchAirportDepartures("EGLL", "en_US").data.first()
        val details = api.fetchPosition(any.id, "en_US").data.single()
        assertEquals(any.id, details.id)
        assertEquals("EGLL", details.flight.origin)
        // An id the server does not know is left out of the answer rather than reported.
        val byIds = api.fetchFlights(ServerFlightsRequest(setOf(any.id, "XXX1-20200101")), "en_US").data
        assertEquals(listOf(any.id), byIds.map { it.id })
    }

    @Test
    fun searchFindsFlightsByCodeAndAirportsByCity() = runBlocking {
        val byCode = api.searchFlights(ServerSearchRequest("BA30", null, null, null, null, null), "en_US").data
        assertTrue(byCode.flights.isNotEmpty())
        // Matching is by prefix on the IATA code, so longer flight numbers that start with the
        // searched code also count.
        assertTrue(byCode.flights.all { it.flight.iata!!.startsWith("BA30") })
        val byCity = api.searchFlights(ServerSearchRequest("paris", null, null, null, null, null), "en_US").data
        // A lower-case city name finds that city's single airport.
        assertEquals(listOf("LFPG"), byCity.airports.map { it.icao })
        val dates = api.searchDates(ServerSearchDatesRequest(null, null, "KL1002", "2026-12")).data
        // nextMonth crosses into the following year when the asked month is the last one of its
        // year.
        assertEquals("2027-01", dates.nextMonth)
        assertEquals(8, dates.dates.size)
    }

    @Test
    fun boardsHoldOnlyTheAirportsFlights() = runBlocking {
        assertTrue(api.fetchAirportDepartures("EDDF", "en_US").data.all { it.flight.origin == "EDDF" })
        assertTrue(api.fetchAirportArrivals("EDDF", "en_US").data.all { it.flight.destination == "EDDF" })
    }

    @Test
    fun nearbyAirportsSkipClosedOnesWhenAskedTo() = runBlocking {
        val working = api.fetchNearbyAirports(51.5, 0.0, 50, true, "en_US").data.airports
        assertEquals(listOf("EGLL"), working.map { it.icao })
        val all = api.fetchNearbyAirports(51.5, 0.0, 50, false, "en_US").data.airports
        // The fourth argument decides whether closed airports are dropped; with it false, EGLC
        // joins EGLL, in the order asserted.
        assertEquals(listOf("EGLC", "EGLL"), all.map { it.icao })
        val flights = api.fetchNearbyFlights(51.47, -0.46, 1000, 2, "en_US").data.flights
        // Here the fourth argument caps the number of flights returned.
        assertTrue(flights.size <= 2)
    }

    @Test
    fun airlineAndUnknownAirline() = runBlocking {
        val airline = api.fetchAirline("BAW", "en_US").data
        assertEquals("British Airways", airline.airline.name)
        assertEquals(3, airline.info!!.countries)
        val error = runCatching { api.fetchAirline("XXX", "en_US") }.exceptionOrNull()
        // An unknown airline makes the call throw HttpException with status 404, and runCatching
        // keeps the exception so its code can be read.
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun followedFlightIsSyncedAndRemoved() = runBlocking {
        // The registered device's user token ties together the alert calls below.
        val token = api.registerDevice(
            com.brivirel.flight.tracker.server.data.ServerRegisterRequest(false, "app", "1", "35", "en_US", null)
        ).data.userToken
        val flight = api.fetchAirportDepartures("LFPG", "en_US").data.first()
        val alert = ServerFlightAlertData(hash = "h1", locale = "en_US", flightId = flight.id, flightIcao = flight.icao!!)
        val added = api.addAlert(ServerAlertsRequest(token, null, null, alerts = listOf(alert))).data.alerts
        assertEquals(flight.id, added.single().flightId)
        val synced = api.syncAlerts(ServerAlertsRequest(token, null, null)).data.alerts
        // A sync right after adding returns the same alerts, compared by equality.
        assertEquals(added, synced)
        api.removeAlert(added.single().id!!)
        // Removing the alert by its server-assigned id leaves the sync list empty.
        assertTrue(api.syncAlerts(ServerAlertsRequest(token, null, null)).data.alerts.isEmpty())
        val history = api.fetchUserHistory(ServerUserHistoryRequest(token, null), "en_US").data
        assertTrue(history.history.isEmpty())
    }
}
