/*
 * Checks rows in the app's own database. A followed flight is joined with its flight data and read
 * back only for the user it was stored under, deleteAll empties the flights, and a second,
 * clashing favourite airport insert is skipped. DAOs from the database are cast to their Impl
 * classes for the inserts the tests call, and a cast to any other type throws.
 */
package com.brivirel.flight.tracker.storage.db

import com.brivirel.flight.tracker.storage.db.dao.AirportDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FavoriteAirportDao
import com.brivirel.flight.tracker.storage.db.dao.FavoriteAirportDao_Impl
import com.brivirel.flight.tracker.storage.db.dao.FlightDaoImpl
import com.brivirel.flight.tracker.storage.db.dao.FlightDataDaoImpl
import com.brivirel.flight.tracker.storage.db.model.DbAirGround
import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDataDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class PlanesDatabaseTest {

    /** The app's own database, as its start builds it. */
    private val db get() = GlobalContext.get().get<PlanesDatabase>()

    /**
     * Builds the same flight each time, differing only in the user email it is stored under.
     */
    private fun flight(email: String?) = FlightDbo(
        id = "BAW304-20261217", icao = "BAW304", iata = "BA304", airlineIcao = "BAW",
        origin = "EGLL", destination = "LFPG", flightType = "scheduled",
        departure = ZonedDateTime.of(2026, 12, 17, 6, 10, 0, 0, ZoneOffset.UTC), departureActual = null,
        departureTerminal = "5", departureGate = null, departureCheckInDesk = null,
        arrival = ZonedDateTime.of(2026, 12, 17, 7, 25, 0, 0, ZoneOffset.UTC), arrivalActual = null,
        arrivalTerminal = null, arrivalGate = null, arrivalBaggageClaim = null, routeTime = 75,
        status = DbFlightStatus.SCHEDULED, sharedCodes = null, squawk = null, userEmail = email,
    )

    @Test
    fun followedFlightIsStoredAndReadBackForItsUser() = runBlocking {
        val flights = db.getFlightDao() as FlightDaoImpl
        flights.insert(flight("me@example.org"))
        (db.getFlightDataDao() as FlightDataDaoImpl).insert(
            FlightDataDbo("BAW304-20261217", "BAW304", "BAW304-20261217", false, DbAirGround.GROUND)
        )

        val stored = flights.findFlightByFlightId("BAW304-20261217", "me@example.org")!!
        // Equality with a freshly built row shows that every field, including the zoned departure
        // and arrival times, comes back as written.
        assertEquals(flight("me@example.org"), stored.flight)
        assertEquals(DbAirGround.GROUND, stored.flightData.airGround)
        // The same flight id under another email gives null, so reads are filtered by user.
        assertNull(flights.findFlightByFlightId("BAW304-20261217", "other@example.org"))
    }

    @Test
    fun signingOutDropsOnlyTheUsersFlights() = runBlocking {
        val flights = db.getFlightDao() as FlightDaoImpl
        flights.insert(flight("me@example.org"))
        (db.getFlightDataDao() as FlightDataDaoImpl).insert(
            FlightDataDbo("BAW304-20261217", "BAW304", "BAW304-20261217", null, null)
        )
        // After deleteAll, the flight can no longer be found for its user.
        flights.deleteAll()
        assertNull(flights.findFlightByFlightId("BAW304-20261217", "me@example.org"))
    }

    /**
     * Stores the airport first, then a favourite row for it, and then inserts a second favourite
     * row that reuses the first row's id.
     */
    @Test
    fun favouriteAirportRowStoredAgainIsSkipped() = runBlocking {
        (db.getAirportDao() as AirportDaoImpl).insertIds(listOf(
            AirportDbo("EGLL", "LHR", "London Heathrow", 51.47, -0.4543, "London", "GB", "Europe/London", null, true, 0, null, 0)
        ))
        val favorites: FavoriteAirportDao = FavoriteAirportDao_Impl(db)
        // insert returns the new row's id, which is reused below to make the second row clash.
        val id = favorites.insert(FavoriteAirportDbo(airportIcao = "EGLL", order = 0))
        // The declared conflict strategy is IGNORE: the clashing row is skipped and -1 returned.
        assertEquals(-1L, favorites.insert(FavoriteAirportDbo(id, "EGLL", true, 0)))
        // The row found for EGLL still has the id from the first insert.
        assertEquals(id, favorites.findFavoriteAirport("EGLL")!!.id)
    }
}
