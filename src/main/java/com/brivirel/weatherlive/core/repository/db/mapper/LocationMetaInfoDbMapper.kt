/*
 * Converts a location's stored meta info to the repository model and back, field by field, with no
 * defaults or checks. Two timestamps change name across the boundary, and the locale goes through
 * toModel/toDbModel extensions, so both directions must change together.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.metainfo.LocationMetaInfoData
import com.brivirel.weatherlive.core.repository.base.model.LocationMetaInfo

object LocationMetaInfoDbMapper {

    fun dbToModel(source: LocationMetaInfoData): LocationMetaInfo =
        LocationMetaInfo(
            flags = source.flags,
            lastWeatherDataUpdateTime = source.lastFeedUpdateTime,
            lastAqiDataUpdateTime = source.lastAqiFeedUpdateTime,
            weatherDataLocale = source.weatherDataLocale.toModel()
        )

    fun modelToDb(source: LocationMetaInfo): LocationMetaInfoData =
        LocationMetaInfoData(
            flags = source.flags,
            lastFeedUpdateTime = source.lastWeatherDataUpdateTime,
            lastAqiFeedUpdateTime = source.lastAqiDataUpdateTime,
            weatherDataLocale = source.weatherDataLocale.toDbModel()
        )
}
