package com.brivirel.weatherlive.core.db.seatide

import java.util.Date

/**
 * dataId sits outside the constructor, so equality and copy() ignore it. tideType has no default
 * and must always be passed.
 */
data class SeaTideData(
    /**
     * Location id
     */
    var locationId: String = "",

    /**
     * Tide time
     */
    val time: Date = Date(),

    /**
     * Tide height
     */
    val tideHeight: Double? = null,

    /**
     * Type of Tide
     */
    val tideType: TideType
) {
    /**
     * Tide data id in the local storage, 0 until it is set
     */
    var dataId: Long = 0L


    /**
     * Tide type: low, high.
     */
    enum class TideType(val typeId: Int) {
        HIGH_TIDE(1),
        LOW_TIDE(2);

        companion object {
            /**
             * Converts type id to [TideType]
             * @return [TideType] with id == type. If there is no such type, IllegalArgumentException will be thrown.
             */
            fun fromTypeId(typeId: Int): TideType {
                for (value in values()) {
                    if (value.typeId == typeId) {
                        return value
                    }
                }
                // Unlike the report enums, an unknown id throws rather than defaulting. Callers
                // converting stored ids must expect IllegalArgumentException.
                throw IllegalArgumentException("Unknown tide type id $typeId")
            }
        }
    }
}
