package com.brivirel.weatherlive.core.repository.base.unit

/**
 * Possible units of precipitation.
 *
 * Contains units `[INCH]` and `[MM]`.
 *
 * Each function `[toInch]`, `[toMm]` provide conversion to specific unit.
 *
 * The function `[convert]` allows to convert a precipitation in any corresponding unit. The
 * conversion is delegated to the function of the `sourceUnit` that converts to the receiver unit.
 */
enum class PrecipitationUnit {
    /**
     * 1 mm = 0,03937 inches.
     */
    INCH {
        // INCH.convert(x, MM) calls MM.toInch(x). The receiver is the target unit and the argument
        // is the unit x is already in.
        override fun convert(sourcePrecipitation: Double, sourceUnit: PrecipitationUnit): Double =
            sourceUnit.toInch(sourcePrecipitation)

        override fun toInch(precipitation: Double): Double = precipitation
        // MM_IN_INC holds the inches in one millimeter, so dividing by it gives millimeters: 1
        // inch / 0.03937 is about 25.4 mm.
        override fun toMm(precipitation: Double): Double = precipitation / MM_IN_INC
    },

    /**
     * 1 inch = 25.4 mm.
     */
    MM {
        override fun convert(sourcePrecipitation: Double, sourceUnit: PrecipitationUnit): Double =
            sourceUnit.toMm(sourcePrecipitation)

        // This multiplies by inches per millimeter: 10 mm gives 0.3937 inch.
        override fun toInch(precipitation: Double): Double = precipitation * MM_IN_INC
        override fun toMm(precipitation: Double): Double = precipitation
    };

    /**
     * Returns number of inches equals to [precipitation] of units given by receiver,
     * The [precipitation] must be represent the digit of type [PrecipitationUnit] given by receiver.
     */
    abstract fun toInch(precipitation: Double): Double

    /**
     * Returns number of millimeters equals to [precipitation] of units given by receiver,
     * The [precipitation] must be represent the digit of type [PrecipitationUnit] given by receiver.
     */
    abstract fun toMm(precipitation: Double): Double

    /**
     * Returns number of units given by receiver equals [sourcePrecipitation] of the [sourceUnit].
     * The [sourcePrecipitation] must be represent the digit of type [PrecipitationUnit].
     */
    abstract fun convert(sourcePrecipitation: Double, sourceUnit: PrecipitationUnit): Double

    /**
     * A single factor serves both directions, so values convert from inches to millimeters and
     * back up to floating-point rounding.
     */
    private companion object {
        const val MM_IN_INC = 0.03937
    }
}
