/*
 * Room type converter that stores CloudsType in a non-null integer column as its typeId and reads
 * it back through CloudsType.fromTypeId.
 */
package com.brivirel.weatherlive.core.db.converter

import androidx.room.TypeConverter
import com.brivirel.weatherlive.core.db.report.ReportData.CloudsType

class CloudsTypeConverter {
    // Convert by Id
    @TypeConverter
    fun fromTypeId(value: Int): CloudsType {
        return CloudsType.fromTypeId(value)
    }

    @TypeConverter
    fun toTypeId(value: CloudsType): Int {
        return value.typeId
    }
}
