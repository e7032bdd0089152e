package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData.PollutantTypeData

class AqiPollutantTypeConverter {
    @TypeConverter
    fun fromTypeId(value: Int?): PollutantTypeData? {
        // Null columns stay null instead of reaching valueOfTypeId, which takes a non-null Int.
        return if (value == null) {
            null
        } else {
            PollutantTypeData.valueOfTypeId(value)
        }
    }

    @TypeConverter
    fun toTypeId(value: PollutantTypeData?): Int? {
        return value?.typeId
    }
}
