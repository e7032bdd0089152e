package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData.PollutantType

class AqiPollutantTypeConverter {
    @TypeConverter
    fun fromTypeId(value: Int?): PollutantType? {
        // Null columns stay null instead of reaching findByTypeId, which takes a non-null Int.
        return if (value == null) {
            null
        } else {
            PollutantType.findByTypeId(value)
        }
    }

    @TypeConverter
    fun toTypeId(value: PollutantType?): Int? {
        return value?.typeId
    }
}
