/*
 * Checks airport reads by ICAO in the app's own database. A single lookup and a lookup by several
 * codes both return each airport with its favourite row attached when one exists, and codes with
 * no stored airport are left out or give null.
 */
package com.brivirel.flight.tracker.storage.db

import com.brivirel.flight.tracker.storage.db.dao.FavoriteAirportDaoImpl
import com.brivirel.flight.tracker.storage.db.model.dbo.AirportDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.FavoriteAirportDbo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Airports are read by ICAO together with their favourite row, when there is one.
 */
@RunWith(RobolectricTestRunner::class)
class AirportReadTest {

    /** The app's own database, as its start builds it. */
    private val db get() = GlobalContext.get().get<PlanesDatabase>()

    /**
     * Only the two codes vary: the name is built from the ICAO code, and the other fields stay
     * fixed.
     */
    private fun airport(icao: String, iata: String) = AirportDbo(
        icao, iata, "$icao airport", 51.0, 0.0, null, null, "UTC", null, true, 10, null, 1L,
    )

    @Test
    fun airportsComeBackWithTheirFavouriteInfo() = runBlocking {
        db.getAirportDao().insertIds(listOf(airport("EGLL", "LHR"), airport("LFPG", "CDG")))
        (db.getFavoriteAirportDao() as FavoriteAirportDaoImpl).insert(FavoriteAirportDbo(airportIcao = "LFPG", order = 3))

        val heathrow = db.getAirportDao().findByIcao("EGLL")!!
        assertEquals("LHR", heathrow.airport.iata)
        assertNull(heathrow.favoriteInfo)
        // KJFK was never inserted, so it is simply absent from the results, which associateBy keys
        // by ICAO.
        val both = db.getAirportDao().findByIcaos(arrayOf("EGLL", "LFPG", "KJFK")).associateBy { it.airport.icao }
        assertEquals(setOf("EGLL", "LFPG"), both.keys)
        assertEquals(3, both.getValue("LFPG").favoriteInfo!!.order)
        assertNull(db.getAirportDao().findByIcao("KJFK"))
    }
}
