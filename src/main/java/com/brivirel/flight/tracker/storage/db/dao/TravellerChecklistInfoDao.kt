/*
 * Stores checklist entries per flight and reads only those with currentVersion = 1, sorted
 * ascending by their order column.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brivirel.flight.tracker.storage.db.model.DbTravellerChecklistInfo
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistInfoDbo
import kotlinx.coroutines.flow.Flow

@Dao
interface TravellerChecklistInfoDao {
    @Query(
        """SELECT * FROM traveller_checklist_info_table 
        WHERE 1 = 1
        AND flightId = :flightId
        AND currentVersion = 1
        ORDER BY "order" asc"""
    )
    /**
     * One-shot read; an unknown flight id gives an empty list.
     */
    suspend fun findInfoByFlightId(flightId: String): List<DbTravellerChecklistInfo>

    @Query(
        """SELECT * FROM traveller_checklist_info_table 
        WHERE 1 = 1
        AND flightId = :flightId
        AND currentVersion = 1
        ORDER BY "order" asc"""
    )
    /**
     * Flow variant of the same query that re-emits the sorted list whenever the table changes.
     */
    fun findInfoByFlightIdAsync(flightId: String): Flow<List<DbTravellerChecklistInfo>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertInfo(info: TravellerChecklistInfoDbo)

    @Delete
    suspend fun deleteInfo(info: TravellerChecklistInfoDbo)

    /**
     * Update and Delete find the row by primary key. With IGNORE, an update that would break a
     * constraint is skipped without an error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateInfo(info: TravellerChecklistInfoDbo)
}
