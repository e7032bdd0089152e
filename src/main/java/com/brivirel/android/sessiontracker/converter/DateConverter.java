/*
 * Converts between Date and a nullable epoch-millisecond Long for Room columns; null passes
 * through unchanged both ways, so a null date maps to a null timestamp.
 */
package com.brivirel.android.sessiontracker.converter;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import java.util.Date;

public final class DateConverter {
    @TypeConverter
    @Nullable
    public final Long toTimestamp(@Nullable Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    @TypeConverter
    @Nullable
    public final Date toDate(@Nullable Long dateLong) {
        return dateLong != null ? new Date(dateLong.longValue()) : null;
    }
}
