package com.brivirel.weatherlive.core.repository.base.unit

/**
 * Possible units of distance.
 *
 * Contains units `[METER]`, `[KILOMETER]`, `[FOOT]`, `[MILE]`, `[NAUTICAL_MILE]`
 *
 * Each function `[toMeters]`, `[toFoots]`, `[toKilometers]`, `[toMiles]`, `[toNauticalMiles]`
 * provide conversion to specific unit.
 *
 * The function `[convert]` allows to convert a distance in any corresponding unit. The conversion
 * is delegated to the function of the `sourceUnit` that converts to the receiver unit.
 */
enum class DistanceUnit {
    /**
     * International Standard unit of distance in SI (the International System of Units)
     */
    METER {
        // The receiver is the target unit and the argument names the unit the value is in. For
        // example, METER.convert(2.0, KILOMETER) calls KILOMETER.toMeters(2.0) and gives 2000.0.
        override fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double =
            sourceUnit.toMeters(sourceDistance)

        // Each unit returns the value unchanged when converting to itself, so convert with the
        // same source and target is an identity.
        override fun toMeters(distance: Double): Double = distance
        override fun toKilometers(distance: Double): Double = distance / M_IN_KM
        // FOOT_IN_M is the number of feet in one meter, so this multiplies: 100 m gives 328.084
        // ft.
        override fun toFoots(distance: Double): Double = distance * FOOT_IN_M
        override fun toMiles(distance: Double): Double = distance / M_IN_MILE
        override fun toNauticalMiles(distance: Double): Double = distance / M_IN_NM
    },

    /**
     * 1 kilometer = 1000 meters.
     */
    KILOMETER {
        override fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double =
            sourceUnit.toKilometers(sourceDistance)

        override fun toMeters(distance: Double): Double = distance * M_IN_KM
        override fun toKilometers(distance: Double): Double = distance
        override fun toFoots(distance: Double): Double = distance * FOOT_IN_KM
        override fun toMiles(distance: Double): Double = distance / KM_IN_MILE
        // KM_IN_NM holds the nautical miles in one kilometer, so this multiplies: 10 km gives
        // 5.39957 NM.
        override fun toNauticalMiles(distance: Double): Double = distance * KM_IN_NM
    },

    /**
     * 1 International foot = 0.3048 International m.
     */
    FOOT {
        override fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double =
            sourceUnit.toFoots(sourceDistance)

        // This divides by the same factor METER.toFoots multiplies by, so a round trip returns the
        // input up to floating-point rounding.
        override fun toMeters(distance: Double): Double = distance / FOOT_IN_M
        override fun toKilometers(distance: Double): Double = distance / FOOT_IN_KM
        override fun toFoots(distance: Double): Double = distance
        override fun toMiles(distance: Double): Double = distance / FOOT_IN_MILE
        override fun toNauticalMiles(distance: Double): Double = distance / FOOT_IN_NM
    },

    /**
     * The international mile is the most commonly used mile today. It is equal to 1,609.344 m.
     * It is approximately 63,360 inches, 5,280 feet, or 1,760 yards.
     */
    MILE {
        override fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double =
            sourceUnit.toMiles(sourceDistance)

        override fun toMeters(distance: Double): Double = distance * M_IN_MILE
        override fun toKilometers(distance: Double): Double = distance * KM_IN_MILE
        override fun toFoots(distance: Double): Double = distance * FOOT_IN_MILE
        override fun toMiles(distance: Double): Double = distance
        // MILE_IN_NM is the number of nautical miles in one mile: 1 mile gives 0.868976 NM.
        override fun toNauticalMiles(distance: Double): Double = distance * MILE_IN_NM
    },

    /**
     * The international nautical mile is 1,852 meters and is defined as one minute of arc of
     * a great circle along any meridian.
     * The nautical mile is used most commonly to measure distances at sea or in the air.
     * It is the unit of distance used on an admiralty chart. One nautical mile is equal to
     * one minute of arc at the Equator.
     */
    NAUTICAL_MILE {
        override fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double =
            sourceUnit.toNauticalMiles(sourceDistance)

        override fun toMeters(distance: Double): Double = distance * M_IN_NM
        // This reverses KILOMETER.toNauticalMiles by dividing by the same factor: 1 NM gives about
        // 1.852 km.
        override fun toKilometers(distance: Double): Double = distance / KM_IN_NM
        override fun toFoots(distance: Double): Double = distance * FOOT_IN_NM
        override fun toMiles(distance: Double): Double = distance / MILE_IN_NM
        override fun toNauticalMiles(distance: Double): Double = distance
    };

    /**
     * Returns number of meters equals to [distance] of units given by receiver.
     * The [distance] must be represent the digit of type [DistanceUnit] given by receiver.
     */
    abstract fun toMeters(distance: Double): Double

    /**
     * Returns number of kilometers equals to [distance] of units given by receiver,
     * The [distance] must be represent the digit of type [DistanceUnit] given by receiver.
     */
    abstract fun toKilometers(distance: Double): Double

    /**
     * Returns number of foots equals to [distance] of units given by receiver,
     * The [distance] must be represent the digit of type [DistanceUnit] given by receiver.
     */
    abstract fun toFoots(distance: Double): Double

    /**
     * Returns number of miles equals to [distance] of units given by receiver,
     * The [distance] must be represent the digit of type [DistanceUnit] given by receiver.
     */
    abstract fun toMiles(distance: Double): Double

    /**
     * Returns number of naut. miles equals to [distance] of units given by receiver,
     * The [distance] must be represent the digit of type [DistanceUnit] given by receiver.
     */
    abstract fun toNauticalMiles(distance: Double): Double

    /**
     * Returns number of units given by receiver equals [sourceDistance] of the [sourceUnit].
     * The [sourceDistance] must be represent the digit of type [DistanceUnit].
     */
    abstract fun convert(sourceDistance: Double, sourceUnit: DistanceUnit): Double

    /**
     * M_IN_KM, M_IN_MILE, M_IN_NM and the FOOT_ constants count the first unit in one of the
     * second. KM_IN_MILE counts kilometers in one mile. KM_IN_NM and MILE_IN_NM count nautical
     * miles in one kilometer or one mile. The feet and nautical-mile factors are rounded, so two
     * paths can disagree in the last digits. For example, METER.toFoots(1852.0) gives 6076.11568,
     * while NAUTICAL_MILE.toFoots(1.0) gives 6076.12.
     */
    private companion object {
        const val M_IN_KM = 1000.0
        const val M_IN_MILE = 1609.344
        const val M_IN_NM = 1852.0
        const val FOOT_IN_M = 3.28084
        const val FOOT_IN_KM = 3280.84
        const val FOOT_IN_MILE = 5280.0
        const val FOOT_IN_NM = 6076.12
        const val KM_IN_MILE = 1.609344
        // Nautical miles in one kilometer
        const val KM_IN_NM = 0.539957
        // Nautical miles in one mile
        const val MILE_IN_NM = 0.868976
    }
}
