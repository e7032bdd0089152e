/*
 * Room entity for one pollutant measurement at a location, with its value in two units and a type
 * drawn from the nested enum.
 */
package com.brivirel.weatherlive.core.db.aqi

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AqiPollutantData(
    var locationId: String? = "",
    val type: PollutantType?,
    val name: String? = "",
    val ppbValue: Double? = null,
    val ugm3Value: Double? = null
) {

    /**
     * Starts at 0 so Room assigns the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Each type carries its own fixed numeric id, separate from its enum position, so lookups by
     * number go through typeId.
     */
    enum class PollutantType(val typeId: Int) {
        O3(typeId = 1),
        PM2_5(typeId = 2),
        PM10(typeId = 3),
        CO(typeId = 4),
        NO2(typeId = 5),
        SO2(typeId = 6);

        companion object {
            // Returns null when no type has the given id
            fun findByTypeId(typeId: Int): PollutantType? {
                // Linear scan: findByTypeId(2) gives PM2_5, while 0 or 7 match no entry and give
                // null.
                return values().firstOrNull { it.typeId == typeId }
            }
        }
    }
}
