/*
 * Room converters storing a Date as epoch milliseconds and back, passing null through unchanged.
 */
package com.brivirel.android.web.internal.db.converter

import androidx.room.TypeConverter
import java.util.Date

internal class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
