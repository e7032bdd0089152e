package com.brivirel.flight.tracker.data.model

import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit

/**
 * Unit the user picked; stored by ordinal, so new units go at the end.
 */
enum class Speed(val value: SpeedUnit) {
    KM_PER_HOUR(SpeedUnit.KILOMETERS_PER_HOUR),
    MILES_PER_HOUR(SpeedUnit.MILES_PER_HOUR),
    KNOT(SpeedUnit.KNOTS)
}
