package com.brivirel.flight.tracker.data.model

import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit

/**
 * Unit the user picked; stored by ordinal, so new units go at the end.
 */
enum class Altitude(val value: LengthUnit) {
    FEET(LengthUnit.FOOT),
    METERS(LengthUnit.METER)
}
