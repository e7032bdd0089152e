/*
 * Room type converter that persists WeatherStateData as its stateId integer and reads it back
 * through WeatherStateData.valueOfStateId. Null values are not accepted.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.weather.WeatherStateData

class WeatherStateConverter {
    // Convert by Id
    @TypeConverter
    fun fromStateId(value: Int): WeatherStateData {
        return WeatherStateData.valueOfStateId(value)
    }

    @TypeConverter
    fun toStateId(value: WeatherStateData): Int {
        return value.stateId
    }
}
