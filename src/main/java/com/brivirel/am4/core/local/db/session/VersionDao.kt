/*
 * Reads app version rows, alone or with their sessions, keyed by the name column; writes come from
 * BaseDao.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class VersionDao : BaseDao<VersionEntity> {

    /**
     * Sorting on date ascending with LIMIT 1 yields the earliest recorded version.
     */
    @Query("SELECT * FROM version ORDER BY date LIMIT 1")
    abstract fun firstVersion(): VersionEntity

    /**
     * The version string is matched against the name column.
     */
    @Query("SELECT * FROM version WHERE name == :number")
    abstract fun getVersion(number: String): VersionEntity?

    @Transaction
    @Query("SELECT * FROM version")
    abstract fun getFullVersions(): List<FullVersionEntity>

    @Transaction
    @Query("SELECT * FROM version WHERE name == :number")
    abstract fun getFullVersion(number: String): FullVersionEntity
}
