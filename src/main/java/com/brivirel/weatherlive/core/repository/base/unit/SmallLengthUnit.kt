package com.brivirel.weatherlive.core.repository.base.unit

/**
 * The type of units that using for small length.
 *
 * @see LengthUnit
 */
enum class SmallLengthUnit {

    /**
     * One inch is equal to 2.54 centimeters that equals to 25.4 mm
     */
    INCH {
        // The value is in [unit]. MM.convert(1.0, INCH) returns INCH.toMm(1.0).
        override fun convert(value: Double, unit: SmallLengthUnit): Double {
            return unit.toInch(value)
        }

        override fun toInch(value: Double): Double = value
        override fun toMm(value: Double): Double = value / MM_IN_INC
    },

    /**
     * One mm is equal to 0.0393701 inches.
     */
    MM {
        override fun convert(value: Double, unit: SmallLengthUnit): Double {
            return unit.toMm(value)
        }

        override fun toInch(value: Double): Double = value * MM_IN_INC
        override fun toMm(value: Double): Double = value
    };

    /**
     * Converts the value from other [unit] to current.
     */
    abstract fun convert(value: Double, unit: SmallLengthUnit): Double

    /**
     * Converts the [value] from current units to inch.
     */
    abstract fun toInch(value: Double): Double

    /**
     * Converts the [value] from current units to mm.
     * 1 mm = 0.0393701 inch.
     */
    abstract fun toMm(value: Double): Double

    companion object {
        /**
         * This is inches per millimeter, rounded to six places. INCH.toMm(1.0) gives about
         * 25.4001, so a round trip is close but not exact.
         */
        const val MM_IN_INC = 0.039370
    }
}
