package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Database data model for an event.
 *
 * @param id An event id.
 * @param type A type of an event.
 * @param date A date of an event capture.
 * @param reported TRUE if an event was reported, FALSE otherwise.
 * @param sessionId The relative session ID.
 * @param data Additional info for an event.
 */
@Keep
@Entity(
    tableName = EventEntity.TABLE,
    foreignKeys = [
        ForeignKey(
            entity = UserSessionEntity::class,
            parentColumns = [UserSessionEntity.KEY_ID],
            childColumns = [EventEntity.KEY_SESSION_ID],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Events belong to a session: an event can only be stored while its sessionId matches an existing
 * session id, and deleting that session deletes its events through the cascade.
 */
data class EventEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_TYPE)
    val type: EventType,
    @ColumnInfo(name = KEY_DATE)
    val date: Date,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val reported: Boolean,
    @ColumnInfo(name = KEY_SESSION_ID)
    val sessionId: String,
    @ColumnInfo(name = KEY_DATA)
    val data: String
) {
    companion object {
        const val TABLE = "event"

        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_IS_REPORTED = "reported"
        /**
         * This column is both the foreign key and the relation column in the session wrappers, so
         * renaming it changes all of them.
         */
        const val KEY_SESSION_ID = "session_id"
        const val KEY_DATA = "data"
    }
}
