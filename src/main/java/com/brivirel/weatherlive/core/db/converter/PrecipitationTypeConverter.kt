package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.PrecipitationTypeData

class PrecipitationTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): PrecipitationTypeData {
        return PrecipitationTypeData.valueOfTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: PrecipitationTypeData): Int {
        // Only typeId persists; changing an existing id alters how stored rows decode.
        return value.typeId
    }
}
