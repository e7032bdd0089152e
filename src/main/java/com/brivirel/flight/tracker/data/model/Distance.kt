package com.brivirel.flight.tracker.data.model

import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit

/**
 * Unit the user picked; stored by ordinal, so new units go at the end. value is the length unit
 * distances are converted to for display.
 */
enum class Distance(val value: LengthUnit) {
    KILOMETERS(LengthUnit.KILOMETER),
    MILES(LengthUnit.MILE),
    NAUTICAL_MILES(LengthUnit.NAUTICAL_MILE)
}
