/*
 * Records one tide event: its time, whether it is high or low, and its height, which is in meters
 * unless another LengthUnit is given.
 */
package com.brivirel.weatherlive.core.repository.base.model

import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit
import java.util.Date

data class SeaTide(
    val timestamp: Date?,
    val tideHeight: Double? = null,
    val tideHeightUnit: LengthUnit? = LengthUnit.METER,
    val tideType: TideType?
) {
    enum class TideType {
        HIGH_TIDE, LOW_TIDE
    }
}
