/*
 * Room type converter that keeps PrecipitationType in a non-null integer column as its typeId and
 * resolves stored values with PrecipitationType.fromTypeId.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.PrecipitationType

class PrecipitationTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): PrecipitationType {
        return PrecipitationType.fromTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: PrecipitationType): Int {
        return value.typeId
    }
}
