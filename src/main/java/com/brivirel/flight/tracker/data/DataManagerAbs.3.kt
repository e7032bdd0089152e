package com.brivirel.flight.tracker.data

import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.data.model.AirlineDelayIndexByDays
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportFullData
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.DbAirlineDelayIndexType
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toAirline
import com.brivirel.flight.tracker.util.toAirlineInfo
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toAirportData
import com.brivirel.flight.tracker.util.toDelayIndex
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

abstract class DataManagerAbs(
    protected val server: PlanesServer,
    private val database: PlanesDatabase
) : CoroutineScope, ServerTimeListener {


    private var currentServerTimestamp: Long? = null

    /********************* AIRLINE */

    // Builds airline data from the local database only
    fun loadCachedAirlineDataAsync(icao: String): Deferred<AirlineData?> = async {
        val airlineDbo = database.airlineDao.findAirline(icao)
        // Airline info is kept only when its fleet row also exists; a missing fleet makes it null.
        val airlineInfo = database.airlineInfoDao.findAirlineInfo(icao)?.let {
            database.airlineFleetDao.findAirlineFleet(it.id)
                ?.let { fleetDbo -> it.toAirlineInfo(fleetDbo) }
        }

        val airlineDelayDepartureIndexDbo = database.airlineDelayIndexDao
            .findAirlineDelayIndex(icao, DbAirlineDelayIndexType.DEPARTURES.name)
        val airlineDelayArrivalIndexDbo = database.airlineDelayIndexDao
            .findAirlineDelayIndex(icao, DbAirlineDelayIndexType.ARRIVALS.name)
        // The delay index needs both the departure and arrival rows; if either is missing, the
        // whole index is null rather than half-filled.
        val delayIndex = if(airlineDelayArrivalIndexDbo != null && airlineDelayDepartureIndexDbo != null) {
            AirlineDelayIndex(AirlineDelayIndexByDays(airlineDelayDepartureIndexDbo.toDelayIndex()), AirlineDelayIndexByDays(airlineDelayArrivalIndexDbo.toDelayIndex()))
        } else null
        // Without the airline row the result is null, even when info or delay rows are cached.
        if (airlineDbo != null) {
            AirlineData(airlineDbo.toAirline(), airlineInfo, delayIndex)
        } else {
            null
        }

    }

    private suspend fun saveAirlineDataToDb(icao: String, airline: ServerAirlineResponse) {
        // One transaction, so a failed save leaves none of the airline rows half-written.
        database.withTransaction {
            database.saveAirlineDataTransaction(airline, this, icao)
        }
    }


    /********************* AIRPORT */

    fun airportAsync(icao: String): Deferred<Airport?> = async {
        database.airportDao.findAirport(icao)?.toAirport()
    }

    fun airportsAsync(icaos: List<String>): Deferred<List<Airport>> = async {
        database.airportDao.findAirports(icaos.toTypedArray()).map { it.toAirport() }
    }

    fun airportDataAsync(icao: String): Deferred<AirportFullData?> = async {

        // Read before the network call so both the favourite flag and the fallback can use it.
        val oldAirportDbo = database.airportDao.findAirport(icao)

        try {
            // Sync the server time offset before the first request
            if (currentServerTimestamp == null) updateDiff(timestamp().timestamp)

            // Locale.toString() gives a form such as "en_US".
            val airport = server.airport(icao, Locale.getDefault().toString())
            // The favourite flag lives only in the stored row, so an uncached airport comes back
            // as not favourite.
            val isFavorite = oldAirportDbo?.favoriteInfo?.isFavorite == true
            airport.toAirportData(isFavorite)

        } catch (error: Exception) {
            oldAirportDbo?.toAirportData()
        }
    }


}
