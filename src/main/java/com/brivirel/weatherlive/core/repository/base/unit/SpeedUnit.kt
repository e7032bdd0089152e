package com.brivirel.weatherlive.core.repository.base.unit

/**
 * The type of units that using for speed.
 * There are several main enums that can be used to display wind speed to the user.
 */
enum class SpeedUnit {
    /**
     * Represents a Beaufort scale.
     * The Beaufort scale is an empirical measure that relates wind speed to observed conditions at sea or on land.
     */
    BEAUFORT {
        // Converting into Beaufort works from every unit, because each one implements toBeaufort.
        // Converting out of Beaufort into any other unit throws.
        override fun convert(value: Double, unit: SpeedUnit): Double {
            return unit.toBeaufort(value)
        }

        // A Beaufort number stands for a range of speeds, so there is no single value to return.
        // BEAUFORT can be the source unit of convert only when the target is also BEAUFORT.
        override fun toMeterPerSecond(value: Double): Double {
            throw UnsupportedOperationException("Can't convert to exact values")
        }

        override fun toKnots(value: Double): Double {
            throw UnsupportedOperationException("Can't convert to exact values")
        }

        override fun toKilometersPerHour(value: Double): Double {
            throw UnsupportedOperationException("Can't convert to exact values")
        }

        override fun toMilesPerHour(value: Double): Double {
            throw UnsupportedOperationException("Can't convert to exact values")
        }

        override fun toBeaufort(value: Double): Double = value
    },

    /**
     * One km/h is equal to 0.2778 m/s.
     */
    KILOMETERS_PER_HOUR {
        override fun convert(value: Double, unit: SpeedUnit): Double {
            return unit.toKilometersPerHour(value)
        }

        override fun toMeterPerSecond(value: Double): Double = value * KM_H_IN_M_S
        // Upper bounds are exclusive: 1.1 km/h is force 1, 117.9 is force 11, and 118 or more is
        // force 12. Negative input gives 0.0, NaN fails every comparison and gives 12.0, and the
        // result is always a whole number.
        override fun toBeaufort(value: Double): Double =
            when {
                value < 1.1 -> 0.0
                value < 5.6 -> 1.0
                value < 12.0 -> 2.0
                value < 20.0 -> 3.0
                value < 29.0 -> 4.0
                value < 39.0 -> 5.0
                value < 50.0 -> 6.0
                value < 62.0 -> 7.0
                value < 75.0 -> 8.0
                value < 89.0 -> 9.0
                value < 103.0 -> 10.0
                value < 118.0 -> 11.0
                else -> 12.0
            }

        override fun toKnots(value: Double): Double = value * KM_H_IN_KNOTS
        override fun toKilometersPerHour(value: Double): Double = value
        override fun toMilesPerHour(value: Double): Double = value / KM_H_IN_MILE_H
    },

    /**
     * One knot is equivalent to 0.5144 m/s.
     */
    KNOTS {
        override fun convert(value: Double, unit: SpeedUnit): Double {
            return unit.toKnots(value)
        }

        override fun toMeterPerSecond(value: Double): Double =
            value / KM_H_IN_KNOTS * KM_H_IN_M_S

        // Every unit reaches Beaufort through km/h, so the thresholds live in one table. For
        // example, 10 knots is about 18.5 km/h, which is force 3.
        override fun toBeaufort(value: Double): Double =
            KILOMETERS_PER_HOUR.toBeaufort(value / KM_H_IN_KNOTS)

        override fun toKnots(value: Double): Double = value
        override fun toKilometersPerHour(value: Double): Double = value / KM_H_IN_KNOTS
        override fun toMilesPerHour(value: Double): Double =
            value / KM_H_IN_KNOTS / KM_H_IN_MILE_H
    },

    /**
     * Is a SI unit of speed. and is dimensionally equivalent to the meter per second.
     */
    METER_PER_SECOND {
        override fun convert(value: Double, unit: SpeedUnit): Double {
            return unit.toMeterPerSecond(value)
        }

        override fun toMeterPerSecond(value: Double): Double = value
        // 5 m/s is 18 km/h, which is force 3.
        override fun toBeaufort(value: Double): Double =
            KILOMETERS_PER_HOUR.toBeaufort(value / KM_H_IN_M_S)

        override fun toKnots(value: Double): Double = value / KM_H_IN_M_S * KM_H_IN_KNOTS
        override fun toKilometersPerHour(value: Double): Double = value / KM_H_IN_M_S
        override fun toMilesPerHour(value: Double): Double = value / KM_H_IN_M_S / KM_H_IN_MILE_H
    },

    /**
     * One mile per hour is equivalent to 1.60934 km/h.
     */
    MILES_PER_HOUR {
        override fun convert(value: Double, unit: SpeedUnit): Double {
            return unit.toMilesPerHour(value)
        }

        override fun toMeterPerSecond(value: Double): Double =
            value * KM_H_IN_MILE_H * KM_H_IN_M_S

        // 10 mph is about 16.09 km/h, which is force 3.
        override fun toBeaufort(value: Double): Double =
            KILOMETERS_PER_HOUR.toBeaufort(value * KM_H_IN_MILE_H)

        override fun toKnots(value: Double): Double =
            value * KM_H_IN_MILE_H * KM_H_IN_KNOTS

        override fun toKilometersPerHour(value: Double): Double = value * KM_H_IN_MILE_H
        override fun toMilesPerHour(value: Double): Double = value
    };

    /**
     * Converts the value from other [unit] to current.
     */
    abstract fun convert(value: Double, unit: SpeedUnit): Double

    /**
     * Converts the [value] from current units to the Beaufort scale.
     */
    abstract fun toBeaufort(value: Double): Double

    /**
     * Converts the [value] from current units to the m/s.
     */
    abstract fun toMeterPerSecond(value: Double): Double

    /**
     * Converts the [value] from current units to the knots.
     */
    abstract fun toKnots(value: Double): Double

    /**
     * Converts the [value] from current units to the km/h.
     */
    abstract fun toKilometersPerHour(value: Double): Double

    /**
     * Converts the [value] from current units to the miles/h.
     */
    abstract fun toMilesPerHour(value: Double): Double

    companion object {
        /**
         * KM_H_IN_MILE_H is km/h per mph, while KM_H_IN_KNOTS is knots per km/h, so they are
         * applied in opposite directions. KM_H_IN_M_S is 1/3.6, so 36 km/h gives 10 m/s.
         */
        const val KM_H_IN_MILE_H = 1.609344
        const val KM_H_IN_KNOTS = 0.53995680345572
        const val KM_H_IN_M_S = 0.2777777777777778
    }
}
