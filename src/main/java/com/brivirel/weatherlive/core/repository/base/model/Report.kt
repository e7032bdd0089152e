/*
 * Holds a report message with its end time and its cloud, precipitation and temperature types,
 * which default to CLEAR, NOTHING and OK.
 */
package com.brivirel.weatherlive.core.repository.base.model

import java.util.Date

data class Report(
    val endTime: Date? = null,
    val message: String? = "",
    val cloudsType: CloudCover? = CloudCover.CLEAR,
    val precipitationType: PrecipitationType? = PrecipitationType.NOTHING,
    val temperatureType: TemperatureType? = TemperatureType.OK
)
