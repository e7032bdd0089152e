/*
 * Reads rows from the event table by id, by type, by type within one session, or by reported flag;
 * writes come from BaseDao through EventEntity.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query
import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class EventDao : BaseDao<EventEntity> {

    @Query("SELECT * FROM event WHERE id = :id")
    abstract fun getEvent(id: String): EventEntity?

    @Query("SELECT * FROM event WHERE id IN (:ids)")
    abstract fun getEvents(ids: List<String>): List<EventEntity>

    @Query("SELECT * FROM event WHERE type == :type")
    abstract fun getEventsByType(type: String): List<EventEntity>

    @Query("SELECT * FROM event WHERE type == :type AND session_id == :sessionId")
    abstract fun getEventsByTypeInSession(type: String, sessionId: String): List<EventEntity>

    /**
     * Room keeps a Boolean as an integer, so 0 selects the events still marked unreported in the
     * given session.
     */
    @Query("SELECT * FROM event WHERE reported == 0 AND session_id == :sessionId")
    abstract fun notReportedEvents(sessionId: String): List<EventEntity>
}
