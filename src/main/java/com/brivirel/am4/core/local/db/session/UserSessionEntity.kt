package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Database data model for a user session.
 *
 * @param id A session identifier.
 * @param startDate A start date of a session.
 * @param endDate An end date of a session. NULL if session wasn't finished.
 * @param numberInApp A sequential number of a session for the current application without
 * versioning.
 * @param numberInVersion A sequential number of a session for the current version.
 * @param stopSubmitted TRUE if the session stop was reported, FALSE otherwise.
 * @param versionNumber A number of a version which owns the session.
 */
@Keep
@Entity(
    tableName = UserSessionEntity.TABLE,
    foreignKeys = [
        ForeignKey(
            entity = VersionEntity::class,
            parentColumns = [VersionEntity.KEY_NUMBER],
            childColumns = [UserSessionEntity.KEY_VERSION_NUMBER],
            onDelete = ForeignKey.CASCADE
        )
    ]
)

/**
 * Sessions belong to a version: versionNumber must match an existing version number, and deleting
 * the version deletes its sessions and, through the event cascade, their events.
 */
data class UserSessionEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_START_DATE)
    val startDate: Date,
    @ColumnInfo(name = KEY_END_DATE)
    val endDate: Date?,
    @ColumnInfo(name = KEY_NUMBER_IN_APP)
    val numberInApp: Int,
    @ColumnInfo(name = KEY_NUMBER_IN_VERSION)
    val numberInVersion: Int,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val stopSubmitted: Boolean,
    @ColumnInfo(name = KEY_VERSION_NUMBER)
    val versionNumber: String
) {
    companion object {
        const val TABLE = "user_session"

        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        /**
         * This is the only nullable column; NULL marks a session that has not finished yet.
         */
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER_IN_APP = "number_in_app"
        const val KEY_NUMBER_IN_VERSION = "number_in_version"
        const val KEY_IS_REPORTED = "stop_submitted"
        /**
         * Holds VersionEntity.number, so versions are matched by exact string.
         */
        const val KEY_VERSION_NUMBER = "version_number"
    }
}
