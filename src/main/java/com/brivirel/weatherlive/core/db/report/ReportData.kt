package com.brivirel.weatherlive.core.db.report

import java.util.Date

/**
 * reportId is declared in the body, so equals, hashCode, copy and toString ignore it. Two reports
 * with the same fields but different storage ids compare equal, and copy() resets reportId to 0.
 */
data class ReportData(

    /**
     * Location id
     */
    var locationId: String = "",

    /**
     * The end time of the report
     */
    val endTime: Date? = null,

    /**
     * Note
     */
    val message: String = "",

    /**
     * Clouds impact
     */
    val cloudsType: CloudsType = CloudsType.CLEAR,

    /**
     * Precipitation impact
     */
    val precipitationType: PrecipitationType = PrecipitationType.NOTHING,

    /**
     * Temperature impact
     */
    val temperatureType: TemperatureType = TemperatureType.OK,
) {
    /**
     * Weather report id in the local storage, 0 until it is set
     */
    var reportId: Long = 0L

    /**
     * Weather report clouds impact.
     */
    enum class CloudsType(val typeId: Int) {
        /**
         * fromTypeId matches typeId, not ordinal. Reordering constants is harmless, but changing
         * an id changes which constant an existing id maps to.
         */
        CLEAR(1),
        PARTLY_CLOUDY(2),
        CLOUDS(3),
        OVERCAST(4);

        companion object {
            /**
             * Converts type id to [CloudsType]
             * @return [CloudsType] with id == type. If there is no such type, clear will be returned.
             */
            fun fromTypeId(typeId: Int): CloudsType {
                for (value in values()) {
                    if (value.typeId == typeId) {
                        return value
                    }
                }
                // An unknown id, e.g. 9, yields CLEAR instead of an error, so unrecognised values
                // read back silently as the default.
                return CLEAR
            }
        }
    }

    /**
     * Weather report precipitation impact.
     */
    enum class PrecipitationType(val typeId: Int) {
        /**
         * Unlike the other report enums, the ids here start at 0, which NOTHING holds.
         */
        NOTHING(0),
        FOG(1),
        DRIZZLE(2),
        RAIN(3),
        SHOWER(4),
        HAIL(5),
        SNOW(6),
        HEAVY_SNOW(7),
        THUNDERSTORM(8);

        companion object {
            /**
             * Converts type id to [PrecipitationType]
             * @return [PrecipitationType] with id == type. If there is no such type, nothing will be returned.
             */
            fun fromTypeId(typeId: Int): PrecipitationType {
                for (value in values()) {
                    if (value.typeId == typeId) {
                        return value
                    }
                }
                // An unknown id falls back to NOTHING, the same as the constructor default.
                return NOTHING
            }
        }
    }

    /**
     * Weather report temperature impact.
     */
    enum class TemperatureType(val typeId: Int) {
        VERY_COLD(1),
        COLD(2),
        OK(3),
        WARM(4),
        HOT(5);

        companion object {
            /**
             * Converts type id to [TemperatureType]
             * @return [TemperatureType] with id == type. If there is no such type, ok will be returned.
             */
            fun fromTypeId(typeId: Int): TemperatureType {
                for (value in values()) {
                    if (value.typeId == typeId) {
                        return value
                    }
                }
                // An unknown id falls back to OK, the same as the constructor default.
                return OK
            }
        }
    }
}
