/*
 * Stores a user's saved flights and reads them back with departure and arrival coordinates from
 * airport_location_info_table. Both reads use INNER JOINs on both airports, so a flight appears
 * only once both of its ICAO codes have location rows. Reads and single-flight deletes are scoped
 * by userEmail.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.FlightAllDataInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightDbo

@Dao
interface FlightDao {
    @Query("""SELECT flight_table.userEmail AS flightUserEmail, flight_table.id, flight_table.departureTime, flight_table.arrivalTime, 
flight_table.aircraftType, flight_table.aircraftReg, flight_table.flightNumber, flight_table.departureAirport, 
flight_table.arrivalAirport, airport_dep.Longitude as departureLongitude, airport_arr.Longitude as arrivalLongitude, 
airport_dep.Latitude as departureLatitude, airport_arr.Latitude as arrivalLatitude
FROM flight_table
INNER JOIN airport_location_info_table AS airport_dep ON airport_dep.airportIcao = flight_table.departureAirport
INNER JOIN airport_location_info_table AS airport_arr ON airport_arr.airportIcao = flight_table.arrivalAirport
WHERE 1 = 1
AND flightUserEmail = :userEmail""")
    /**
     * A null userEmail compares as NULL in SQL, so no row matches and the list is empty. The WHERE
     * clause uses the flightUserEmail alias of flight_table.userEmail.
     */
    suspend fun findFlights(userEmail: String?): List<FlightAllDataInfo>

    /**
     * REPLACE overwrites a flight with the same key, so saving it again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFlight(flightDbo: FlightDbo)

    @Query(
        """SELECT flight_table.userEmail AS flightUserEmail, flight_table.id, flight_table.departureTime, flight_table.arrivalTime, 
flight_table.aircraftType, flight_table.aircraftReg, flight_table.flightNumber, flight_table.departureAirport, 
flight_table.arrivalAirport, airport_dep.Longitude as departureLongitude, airport_arr.Longitude as arrivalLongitude, 
airport_dep.Latitude as departureLatitude, airport_arr.Latitude as arrivalLatitude
FROM flight_table
INNER JOIN airport_location_info_table AS airport_dep ON airport_dep.airportIcao = flight_table.departureAirport
INNER JOIN airport_location_info_table AS airport_arr ON airport_arr.airportIcao = flight_table.arrivalAirport
        WHERE 1 = 1
        AND flight_table.id = :flightId
        AND flight_table.userEmail = :userEmail
        LIMIT 1"""
    )
    /**
     * Returns null when the id belongs to another user or either airport lacks a location row.
     */
    suspend fun findFlightByFlightId(flightId: String, userEmail: String): FlightAllDataInfo?

    @Query("DELETE FROM flight_table WHERE id = :flightId AND userEmail = :userEmail")
    suspend fun deleteFlightByFlightId(flightId: String, userEmail: String)

    /**
     * Removes rows with a non-empty userEmail. Rows whose userEmail is empty or NULL stay, because
     * the comparison is not true for them.
     */
    @Query("DELETE FROM flight_table WHERE userEmail != ''")
    suspend fun deleteAllFlightsForAllUsersExceptExceptEmptyUser()

    /**
     * Keeps only the given user's flights, plus rows with a NULL email, for which the comparison
     * is not true.
     */
    @Query("DELETE FROM flight_table WHERE userEmail != :userEmail")
    suspend fun deleteAllFlightsForAllUsersExceptUser(userEmail: String)
}
