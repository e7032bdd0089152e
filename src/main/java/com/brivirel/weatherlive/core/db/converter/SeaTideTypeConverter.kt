/*
 * Room type converter that stores TideTypeData as its typeId integer and reads it back through
 * TideTypeData.valueOfTypeId. Neither direction accepts null.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.seatide.SeaTideData.TideTypeData

class SeaTideTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): TideTypeData {
        return TideTypeData.valueOfTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: TideTypeData): Int {
        return value.typeId
    }
}
