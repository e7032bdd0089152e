/*
 * Picks the day or night icon for a weather condition; unmapped conditions get the default sunny
 * pair rather than failing.
 */
package com.brivirel.flight.tracker.ui.representation

import com.brivirel.weatherlive.core.repository.base.model.WeatherCondition

fun WeatherCondition.getIconResId(isDay: Boolean): Int {
    val representation =
        WeatherStateUiRepresentation.getRepresentation(this)
    return if (isDay) {
        representation.dayIconResId
    } else {
        representation.nightIconResId
    }
}
