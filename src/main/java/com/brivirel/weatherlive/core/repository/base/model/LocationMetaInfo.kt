/*
 * Records a location's flags, update times and data locale; both times default to Date(0).
 */
package com.brivirel.weatherlive.core.repository.base.model

import java.util.Date

data class LocationMetaInfo(
    val flags: Int = 0,
    val lastWeatherDataUpdateTime: Date = Date(0),
    val lastAqiDataUpdateTime: Date = Date(0),
    val weatherDataLocale: Language = Language.UNKNOWN
) {

    companion object
}
