/*
 * Room converter that stores Date as epoch milliseconds from Date.time, passing nulls through in
 * both directions.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
