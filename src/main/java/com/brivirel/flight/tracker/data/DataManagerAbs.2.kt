package com.brivirel.flight.tracker.data

import android.content.Context
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.AirlineData
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.Timestamp
import com.brivirel.flight.tracker.server.PlanesServer
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.time.ServerTimeListener
import com.brivirel.flight.tracker.util.toAirline
import com.brivirel.flight.tracker.util.toAirlineData
import com.brivirel.flight.tracker.util.toAirport
import com.brivirel.flight.tracker.util.toFlightData
import com.brivirel.flight.tracker.util.toTimestamp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every launch and async here runs in the subclass's coroutineContext. The lateinit fields must be
 * assigned before any method is called, or access throws UninitializedPropertyAccessException.
 */
abstract class DataManagerAbs : CoroutineScope, ServerTimeListener {

    internal lateinit var database: PlanesDatabase
    private lateinit var server: PlanesServer
    private lateinit var context: Context
    /**
     * Null until set. While it is null, the flight and airline-data calls fetch the server
     * timestamp before their request.
     */
    private var currentServerTimestamp: Long? = null

    fun updateStaticData(dataTypes: Set<DataType>): Job = launch {
        update(context, database, getServer(), dataTypes)
    }

    /**
     * Fire-and-forget, so callers cannot wait for the write to finish.
     */
    fun makeAirportFavorite(airportIcao: String, isFavorite: Boolean, order: Int? = null) {
        launch {
            setAirportFavorite(isFavorite, airportIcao, order)
        }
    }

    suspend fun airports(
            bottomLeftCoordinate: Coordinate,
            topRightCoordinate: Coordinate,
            limit: Int
    ): List<Airport>? {
        val airportDao = database.airportDao
        // A null DAO result is passed through as null, not an empty list.
        return airportDao
                .findAirports(
                        bottomLeftCoordinate.latitude,
                        bottomLeftCoordinate.longitude,
                        topRightCoordinate.latitude,
                        topRightCoordinate.longitude,
                        limit
                )
                ?.map { it.toAirport() }
    }

    suspend fun timestamp(): Timestamp {
        val timestamp = getServer().timestamp()
        return timestamp.toTimestamp()
    }

    fun positionFlightByIdAsync(flightId: String): Deferred<FlightData> = async {
        // Sync with the server clock once before the first request
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        val locale = Locale.getDefault().toString()
        // first() throws NoSuchElementException when the server returns no data, and the exception
        // surfaces on await().
        getServer().position(flightId, locale).data.map { it.toFlightData() }.first()
    }

    fun airlineAsync(icao: String): Deferred<Airline?> = async {
        database.airlineDao.findAirline(icao)?.toAirline()
    }

    fun airlineDataAsync(icao: String): Deferred<AirlineData> = async {
        // Sync with the server clock once before the first request
        if (currentServerTimestamp == null) {
            updateDiff(timestamp().timestamp)
        }

        val locale = Locale.getDefault().toString()
        val airline = getServer().airline(icao, locale)
        // The save runs before conversion, so a failed save fails the Deferred and no data is
        // returned.
        saveAirlineDataToDb(icao, airline)
        airline.toAirlineData()
    }

}
