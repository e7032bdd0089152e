package com.brivirel.weatherlive.core.db.metainfo

import com.brivirel.weatherlive.core.db.common.AppLocale
import java.util.Date

/**
 * Contains location meta info related to [id]: location data flags and location data feed updates timestamp.
 * @property id location info identifier
 * @property locationId location identifier
 * @property flags bit mask of location flags
 * @property lastFeedUpdateTime last weather/forecasts feed update timestamp
 * @property lastAqiFeedUpdateTime last AQI feed update timestamp
 * @property weatherDataLocale AppLocale used for loading weather data
 */
data class LocationMetaInfoData(
    var id: String = "",
    var locationId: String = "",
    val flags: Int = 0,
    val lastFeedUpdateTime: Date = Date(0),
    val lastAqiFeedUpdateTime: Date = Date(0),
    val weatherDataLocale: AppLocale = AppLocale.UNKNOWN,
)
