package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.CloudsTypeData

class CloudsTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): CloudsTypeData {
        return CloudsTypeData.valueOfTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: CloudsTypeData): Int {
        // Stored ids must stay stable; renumbering typeId changes how existing rows decode.
        return value.typeId
    }
}
