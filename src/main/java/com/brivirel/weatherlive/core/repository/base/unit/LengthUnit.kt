package com.brivirel.weatherlive.core.repository.base.unit

/**
 * The type of units that using for length.
 * There are several main enums that can be used to display length value to the user.
 *
 * @see SpeedUnit
 */
enum class LengthUnit {
    /**
     * SI main unit for length, length indication for international use.
     */
    METER {
        // The value is in [unit] and the result is in this unit. For example, METER.convert(2.0,
        // KILOMETER) calls KILOMETER.toMeters(2.0) and returns 2000.0.
        override fun convert(value: Double, unit: LengthUnit): Double {
            return unit.toMeters(value)
        }

        override fun toKilometers(value: Double): Double = value / M_IN_KM
        override fun toMeters(value: Double): Double = value
        override fun toMiles(value: Double): Double = value / M_IN_MILE
        override fun toNauticalMiles(value: Double): Double = value / M_IN_NM
        // FOOT_IN_M is feet per meter, so this multiplies: 3.0 m gives about 9.84 ft.
        override fun toFoots(value: Double): Double = value * FOOT_IN_M
    },

    /**
     * Is equal to 1000 meters.
     * Kilometer used for greater length indication.
     */
    KILOMETER {
        override fun convert(value: Double, unit: LengthUnit): Double {
            return unit.toKilometers(value)
        }

        override fun toKilometers(value: Double): Double = value
        override fun toMeters(value: Double): Double = value * M_IN_KM
        override fun toMiles(value: Double): Double = value / KM_IN_MILE
        override fun toNauticalMiles(value: Double): Double = value * KM_IN_NM
        override fun toFoots(value: Double): Double = value * FOOT_IN_KM
    },

    /**
     * Unit of length in the imperial and US customary systems of measurement,
     * commonly used in the USA.
     * @see MILE
     */
    FOOT {
        override fun convert(value: Double, unit: LengthUnit): Double {
            return unit.toFoots(value)
        }

        override fun toKilometers(value: Double): Double = value / FOOT_IN_KM
        // Dividing by feet per meter turns 10.0 ft into about 3.048 m.
        override fun toMeters(value: Double): Double = value / FOOT_IN_M
        override fun toMiles(value: Double): Double = value / FOOT_IN_MILE
        override fun toNauticalMiles(value: Double): Double = value / FOOT_IN_NM
        override fun toFoots(value: Double): Double = value
    },

    /**
     * Unit of length in the imperial and US customary systems of measurement,
     * commonly used in the USA.
     * @see FOOT
     */
    MILE {
        override fun convert(value: Double, unit: LengthUnit): Double {
            return unit.toMiles(value)
        }

        override fun toKilometers(value: Double): Double = value * KM_IN_MILE
        override fun toMeters(value: Double): Double = value * M_IN_MILE
        override fun toMiles(value: Double): Double = value
        override fun toNauticalMiles(value: Double): Double = value * MILE_IN_NM
        override fun toFoots(value: Double): Double = value * FOOT_IN_MILE
    },

    /**
     * Unit of length used in sea and air transport and is based on Earth's geography.
     * It used for a specific location in linear measurement.
     * @see FOOT
     */
    NAUTICAL_MILE {
        override fun convert(value: Double, unit: LengthUnit): Double {
            return unit.toNauticalMiles(value)
        }

        override fun toKilometers(value: Double): Double = value / KM_IN_NM
        override fun toMeters(value: Double): Double = value * M_IN_NM
        override fun toMiles(value: Double): Double = value / MILE_IN_NM
        override fun toNauticalMiles(value: Double): Double = value
        override fun toFoots(value: Double): Double = value * FOOT_IN_NM
    };

    /**
     * Converts the value from other [unit] to current.
     */
    abstract fun convert(value: Double, unit: LengthUnit): Double

    /**
     * Converts the [value] from current units to kilometers.
     */
    abstract fun toKilometers(value: Double): Double

    /**
     * Converts the [value] from current units to meters.
     */
    abstract fun toMeters(value: Double): Double

    /**
     * Converts the [value] from current units to miles.
     */
    abstract fun toMiles(value: Double): Double

    /**
     * Converts the [value] from current units to nautical miles.
     */
    abstract fun toNauticalMiles(value: Double): Double

    /**
     * Converts the [value] from current units to foots.
     */
    abstract fun toFoots(value: Double): Double

    /**
     * Each ratio is a multiplier in one direction and a divisor in the other, so changing one
     * value changes both conversions that use it.
     */
    companion object {
        const val M_IN_KM = 1000.0
        /**
         * M_IN_MILE must stay equal to KM_IN_MILE * 1000, and FOOT_IN_KM equal to FOOT_IN_M *
         * 1000. Otherwise the meter and kilometer paths give different results.
         */
        const val M_IN_MILE = 1609.344
        const val M_IN_NM = 1852.0
        const val KM_IN_MILE = 1.609344
        const val KM_IN_NM = 0.539957
        const val MILE_IN_NM = 0.868976
        const val FOOT_IN_M = 3.28084
        const val FOOT_IN_KM = 3280.84
        const val FOOT_IN_MILE = 5280.0
        const val FOOT_IN_NM = 6076.12
    }
}
