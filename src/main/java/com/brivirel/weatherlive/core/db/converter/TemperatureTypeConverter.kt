/*
 * Room type converter that keeps TemperatureType in a non-null integer column as its typeId and
 * resolves stored values with TemperatureType.fromTypeId.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.TemperatureType

class TemperatureTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): TemperatureType {
        return TemperatureType.fromTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: TemperatureType): Int {
        return value.typeId
    }
}
