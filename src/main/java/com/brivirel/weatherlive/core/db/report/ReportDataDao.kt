/*
 * Room access to the reports table, keyed by location_id. updateReports deletes and then reinserts
 * reports in one transaction, so a failed insert also rolls back the delete.
 */
package com.brivirel.weatherlive.core.db.report

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ReportDataDao {

    /**
     * The newest end_time comes first.
     */
    @Query("SELECT * FROM reports WHERE location_id IN(:locationIds) ORDER BY end_time DESC")
    abstract suspend fun readByLocationIds(locationIds: List<String>): List<ReportData>

    /**
     * Rows whose primary key collides are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(alerts: List<ReportData>)

    @Query("DELETE FROM reports WHERE location_id = :locationId")
    abstract suspend fun delete(locationId: String)

    @Query("DELETE FROM reports WHERE location_id in(:locationIds)")
    abstract suspend fun delete(locationIds: List<String>)

    @Transaction
    suspend fun updateReports(locationIds: List<String>, reports: List<ReportData>) {
        // Clearing first drops any stored report for these locations that the new list lacks.
        delete(locationIds)
        insertAll(reports)
    }
}
