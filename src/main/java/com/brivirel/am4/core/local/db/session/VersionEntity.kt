package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Database data model for an application version.
 *
 * @param number A number of an application version in a string format. Primary key.
 * @param date A date of the application version.
 */
@Keep
@Entity(tableName = VersionEntity.TABLE)
class VersionEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_NUMBER)
    val number: String,
    @ColumnInfo(name = KEY_DATE)
    val date: Date
) {
    /**
     * This is not a data class, so equals compares identity; sessions reference the number column.
     */
    companion object {
        const val TABLE = "version"

        const val KEY_NUMBER = "name"
        const val KEY_DATE = "date"
    }
}
