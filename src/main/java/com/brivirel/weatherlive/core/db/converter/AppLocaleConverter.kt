/*
 * Room type converter that stores LocaleData as its locale code string.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.common.LocaleData

class AppLocaleConverter {
    // Convert by locale name
    @TypeConverter
    fun fromTypeId(value: String): LocaleData {
        // An unrecognised stored code reads as UNKNOWN, which then writes back as "unknown", so
        // the original text is not preserved.
        return LocaleData.valueOfLocaleName(value)
    }

    @TypeConverter
    fun toTypeId(value: LocaleData): String {
        return value.localeName
    }
}
