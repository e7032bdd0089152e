package com.brivirel.weatherlive.core.db.metainfo

import com.brivirel.weatherlive.core.db.common.AppLocale
import java.util.Date

/**
 * Stores the meta info of locations: feed update times and the locale the weather data was loaded in.
 */
abstract class MetaInfoDao {

    abstract suspend fun getByLocationIds(locationIds: List<String>): List<LocationMetaInfoData>

    abstract suspend fun insert(items: List<LocationMetaInfoData>)

    abstract suspend fun updateLastFeedUpdateTime(date: Date, locationIds: List<String>)

    abstract suspend fun updateLastAqiFeedUpdateTime(date: Date, locationIds: List<String>)

    abstract suspend fun updateLocale(locale: AppLocale, locationIds: List<String>)
}
