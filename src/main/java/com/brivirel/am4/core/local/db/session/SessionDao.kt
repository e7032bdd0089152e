/*
 * Queries user_session rows, alone or with their related rows in FullSessionEntity and
 * VersionedFullSessionEntity. It counts sessions overall and per version and writes session and
 * event changes together.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class SessionDao : BaseDao<UserSessionEntity> {

    @Query("SELECT * FROM user_session WHERE id == :id")
    abstract fun getSession(id: String): UserSessionEntity?

    @Transaction
    @Query("SELECT * FROM user_session")
    abstract fun getAllFullSessions(): List<FullSessionEntity>

    @Query("SELECT COUNT(*) FROM user_session")
    abstract fun sessionsCount(): Int

    @Query("SELECT * FROM user_session WHERE id == :id")
    abstract fun getFullSession(id: String): FullSessionEntity?

    @Query("SELECT COUNT(*) FROM user_session WHERE version_number == :versionNumber")
    abstract fun sessionsCountInVersion(versionNumber: String): Int

    /**
     * Lets this session DAO write to the event table, so updateFullSession can change sessions and
     * events in one transaction.
     */
    @Update(entity = EventEntity::class)
    abstract fun updateEvents(events: List<EventEntity>)

    @Query("SELECT * FROM user_session")
    abstract fun getAllSessions(): List<UserSessionEntity>

    /**
     * Selects every session whose stop has not been submitted yet, including the one still
     * running.
     */
    @Transaction
    @Query("SELECT * FROM user_session WHERE stop_submitted == 0")
    abstract fun getAllNotReportedFullSessions(): List<VersionedFullSessionEntity>

    @Transaction
    open fun updateFullSession(sessions: List<UserSessionEntity>, events: List<List<EventEntity>>) {
        updateAll(sessions)
        events.forEach { updateEvents(it) }
    }
}
