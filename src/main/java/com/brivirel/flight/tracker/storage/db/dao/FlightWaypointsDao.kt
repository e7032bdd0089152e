/*
 * Inserts a flight's waypoint list in one call, skipping rows that conflict with stored ones, and
 * deletes every waypoint of a given flight id.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brivirel.flight.tracker.storage.db.model.dbo.FlightCoordinateDbo

@Dao
interface FlightWaypointsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFlightWaypoints(waypointsDbo: List<FlightCoordinateDbo>)

    @Query("DELETE FROM flight_waypoints_table WHERE flightId = :flightId")
    suspend fun deleteFlightWaypointsByFlightId(flightId: String)
}
