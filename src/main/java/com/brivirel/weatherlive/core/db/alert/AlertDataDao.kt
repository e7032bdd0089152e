/*
 * Room DAO for the alert table. It reads alerts by location or by active time, and inserts rows
 * while skipping conflicting keys. It deletes rows by location or by expiry. updateAlerts combines
 * a delete and an insert into a single atomic replace.
 */
package com.brivirel.weatherlive.core.db.alert

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class AlertDataDao {

    @Query("SELECT * FROM alert")
    abstract suspend fun readAll(): List<AlertData>

    @Query("SELECT * FROM alert WHERE locationId = :locationId")
    abstract suspend fun readByLocationId(locationId: String): List<AlertData>

    @Query("SELECT * FROM alert WHERE locationId in (:locationIds)")
    abstract suspend fun readByLocationIds(locationIds: List<String>): List<AlertData>

    /**
     * BETWEEN is inclusive: at time 100, an alert with startTime 100 and endTime 100 is returned.
     */
    @Query("SELECT * FROM alert WHERE :time between startTime AND endTime")
    abstract suspend fun readByTime(time: Long): List<AlertData>

    /**
     * Rows whose key collides with an existing row are dropped silently, which is why updateAlerts
     * deletes first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(alerts: List<AlertData>)

    /**
     * In SQL, a null in the IN list matches no row, so null ids delete nothing.
     */
    @Query("DELETE FROM alert WHERE locationId in (:locationIds)")
    abstract suspend fun delete(locationIds: List<String?>)

    @Query("DELETE FROM alert WHERE locationId = :locationId")
    abstract suspend fun delete(locationId: String?)

    @Query("DELETE FROM alert WHERE endTime <= :time")
    abstract suspend fun deleteExpired(time: Long)

    /**
     * Runs in one transaction, so if the insert throws, the delete is rolled back.
     */
    @Transaction
    open suspend fun updateAlerts(
        locationIds: List<String?>,
        alerts: List<AlertData>
    ) {
        delete(locationIds)
        insertAll(alerts)
    }
}
