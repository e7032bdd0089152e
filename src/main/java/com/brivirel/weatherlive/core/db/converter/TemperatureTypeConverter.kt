package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.TemperatureTypeData

class TemperatureTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): TemperatureTypeData {
        // Decoding relies on valueOfTypeId; ids written by toTypeId must map back here.
        return TemperatureTypeData.valueOfTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: TemperatureTypeData): Int {
        return value.typeId
    }
}
