package com.brivirel.flight.tracker.data

import androidx.annotation.WorkerThread
import androidx.room.withTransaction
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toTravellerInfoData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// This file shows part 7 of 9 of the DataManagerAbs class. This part holds the
// flight-data queries and the deferred lookups for plane status, nearby flights
// and airports, and traveller checklist info. Members declared in other parts and used here:
//   protected fun getServer(): PlanesServer
//   private fun updateDiff(l: Long)
//   suspend fun timestamp(): Timestamp
abstract class DataManagerAbs : CoroutineScope, ServerTimeListener {

    private var currentServerTimestamp: Long? = null

    private val server: PlanesServer

    internal val database: PlanesDatabase

    // -----------------------------------------------------------------
    // Plane status
    // -----------------------------------------------------------------

    @WorkerThread
    fun planeStatusAsync(flightId: String) = async {
        // The server time is fetched only while no server timestamp is held, so the offset is
        // updated before the status request. If timestamp() throws, this Deferred fails and
        // planeStatus is never called.
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }
        getServer().planeStatus(flightId).data.map { it.toFlightData() }
    }

    suspend fun saveCachedFlightData(flightData: FlightData, userEmail: String) {
        // The save runs inside one Room transaction, so its writes are rolled back together if any
        // of them throws.
        database.withTransaction { saveCachedFlightDataTransaction(flightData, userEmail) }
    }

    suspend fun deleteCachedFlightDataById(flightId: String, userEmail: String){
        database.flightDao.deleteFlightByFlightId(flightId,userEmail)
    }

    @WorkerThread
    suspend fun deleteCachedFlightsForAllUsersExceptEmptyUser() {
        database.flightDao.deleteAllFlightsForAllUsersExceptExceptEmptyUser()
    }

    @WorkerThread
    suspend fun deleteCachedFlightsForAllUsersExceptUser(userEmail: String) {
        database.flightDao.deleteAllFlightsForAllUsersExceptUser(userEmail)
    }

    @WorkerThread
    suspend fun findCachedFlightsData(userEmail: String): List<FlightData> {
        // This returns an empty list when the user has no cached flights.
        return database.flightDao.findFlights(userEmail).map { it.toFlightData() }
    }

    @WorkerThread
    suspend fun findCachedFlightDataByFlightId(flightId: String, userEmail: String): FlightData? {
        // This returns null when no cached row matches both the flight id and the user email.
        return database.flightDao.findFlightByFlightId(flightId, userEmail)?.toFlightData()
    }

    // -----------------------------------------------------------------
    // Nearby flights / airports
    // -----------------------------------------------------------------

    @WorkerThread
    fun nearbyFlightsAsync(coordinate: Coordinate, distance: Int) = async {
        // The default locale is sent in Locale.toString() form, for example "en_US".
        getServer().nearbyFlights(
            coordinate.latitude,
            coordinate.longitude,
            distance,
            50,
            Locale.getDefault().toString()
        ).data.flights.map { it.toFlightData() }
    }

    @WorkerThread
    fun nearbyAirportsAsync(coordinate: Coordinate, distance: Int) = async {
        getServer().nearbyAirports(
            coordinate.latitude,
            coordinate.longitude,
            distance,
            true,
            Locale.getDefault().toString()
        ).data.airports.map { it.toAirport() }
    }

    // -----------------------------------------------------------------
    // Traveller checklist info
    // -----------------------------------------------------------------

    fun findTravellerChecklistInfo(flightId: String): Flow<List<TravellerChecklistInfoData>> {
        // Each list the DAO Flow emits is mapped to data models, so this Flow emits again whenever
        // the DAO Flow does.
        return database.travellerChecklistInfoDao
            .findInfoByFlightIdAsync(flightId)
            .map { info -> info.map(DbTravellerChecklistInfo::toTravellerInfoData) }
    }

    @WorkerThread
    fun findTravellerChecklistInfoAsync(
        flightId: String
    ) = async {
        // This is a one-shot read, unlike findTravellerChecklistInfo; the result arrives once
        // through the returned Deferred.
        database.travellerChecklistInfoDao
            .findInfoByFlightId(flightId)
            .map(DbTravellerChecklistInfo::toTravellerInfoData)
    }

}
