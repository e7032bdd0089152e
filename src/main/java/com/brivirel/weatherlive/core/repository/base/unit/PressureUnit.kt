package com.brivirel.weatherlive.core.repository.base.unit

/**
 * Atmospheric pressure, also known as barometric pressure
 * or apparent pressure of the atmosphere is the pressure
 * within the atmosphere of Earth
 *
 * @see SmallLengthUnit
 */
enum class PressureUnit {

    /**
     * Inch of mercury (inHg) is a unit of pressure still used for barometers in the U.S.
     * 1 inHg equals 33.8637526 mbar
     */
    INCH {
        // The value is in [unit] and the result is in this unit. MBAR.convert(1.0, INCH) gives
        // about 33.86.
        override fun convert(value: Double, unit: PressureUnit): Double {
            return unit.toInch(value)
        }

        override fun toMbar(value: Double): Double = value * MBAR_IN_INC
        override fun toInch(value: Double): Double = value
        // This goes through mbar: 1.0 inHg is 33.86 mbar, and times 0.75 that is about 25.40 mmHg.
        override fun toMm(value: Double): Double = value * MBAR_IN_INC * MBAR_IN_MM
        override fun toKpascal(value: Double): Double = value * MBAR_IN_INC * MBAR_IN_KPASCAL
    },

    /**
     * 1 kPa is equal to 1000 newtons per square meter.
     * 1 kPa equals 10 mbar
     */
    KPASCAL {
        override fun convert(value: Double, unit: PressureUnit): Double {
            return unit.toKpascal(value)
        }

        override fun toMbar(value: Double): Double = value / MBAR_IN_KPASCAL
        // This converts kPa to mbar first, then to inHg: 101.325 kPa becomes 1013.25 mbar, which
        // is about 29.92 inHg.
        override fun toInch(value: Double): Double = value / MBAR_IN_KPASCAL / MBAR_IN_INC
        override fun toMm(value: Double): Double = value / MBAR_IN_KPASCAL * MBAR_IN_MM
        override fun toKpascal(value: Double): Double = value
    },

    /**
     * Bar is a non-SI unit of pressure equal to 100,000 N/m2.
     */
    MBAR {
        override fun convert(value: Double, unit: PressureUnit): Double {
            return unit.toMbar(value)
        }

        override fun toMbar(value: Double): Double = value
        override fun toInch(value: Double): Double = value / MBAR_IN_INC
        override fun toMm(value: Double): Double = value * MBAR_IN_MM
        override fun toKpascal(value: Double): Double = value * MBAR_IN_KPASCAL
    },

    /**
     * Millimeter of mercury (symbol: mmHg or mm Hg) is a manometric unit of pressure.
     */
    MM {
        override fun convert(value: Double, unit: PressureUnit): Double {
            return unit.toMm(value)
        }

        override fun toMbar(value: Double): Double = value / MBAR_IN_MM
        override fun toInch(value: Double): Double = value / MBAR_IN_MM / MBAR_IN_INC
        override fun toMm(value: Double): Double = value
        override fun toKpascal(value: Double): Double = value / MBAR_IN_MM * MBAR_IN_KPASCAL
    };

    /**
     * Converts the value from other [unit] to current.
     */
    abstract fun convert(value: Double, unit: PressureUnit): Double

    /**
     * Converts the [value] from current units to milibar.
     */
    abstract fun toMbar(value: Double): Double

    /**
     * Converts the [value] from current units to inches.
     */
    abstract fun toInch(value: Double): Double

    /**
     * Converts the [value] from current units to mm.
     */
    abstract fun toMm(value: Double): Double

    /**
     * Converts the [value] from current units to kilopascals.
     */
    abstract fun toKpascal(value: Double): Double

    companion object {
        /**
         * MBAR_IN_MM and MBAR_IN_KPASCAL are per-mbar factors: multiply to go from mbar to mm or
         * kPa, divide to go back. MBAR_IN_INC is mbar per inHg, so it runs the other way.
         */
        const val MBAR_IN_INC = 33.8637526
        /**
         * This is rounded to 0.75 mmHg per mbar, so 1013.25 mbar gives about 759.94 mmHg.
         */
        const val MBAR_IN_MM = 0.75
        const val MBAR_IN_KPASCAL = 0.1
    }
}
