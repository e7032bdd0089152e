/*
 * Converts location records to and from the repository model. The database keeps only the numeric
 * GMT offset, not a time zone, so dbToModel rebuilds a fixed-offset TimeZone from that offset on
 * every read.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.common.GeoPointData
import com.brivirel.weatherlive.core.db.location.LocationInfoData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationInfoProvider
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object LocationInfoDbMapper {

    /**
     * Converts each location in iteration order. An empty input gives an empty list.
     */
    fun modelToDb(source: Iterable<LocationInfo>): List<LocationInfoData> = source.map(this::modelToDb)

    /**
     * The provider is stored by its providerId, and the time zone is not stored at all. Only
     * gmtOffset, in milliseconds, is kept.
     */
    fun modelToDb(source: LocationInfo): LocationInfoData = LocationInfoData(
        id = source.id,
        aqiId = source.aqiId,
        providerId = source.provider.providerId,
        geoLocation = source.location.let { GeoPointData(it.lat, it.lng) },
        gmtOffset = source.gmtOffset,
        locationInfoLocale = source.locale.toDbModel(),
        city = source.city,
        area = source.area,
        country = source.country,
        postCode = source.postCode,
        countryCode = source.countryCode
    )

    fun dbToModel(source: LocationInfoData): LocationInfo {
        // Build a "GMT±hh:mm" time zone id from the stored millisecond offset
        val offsetSignSymbol = if (source.gmtOffset > 0L) "+" else "-"
        val gmtOffsetAbsolute = abs(source.gmtOffset)
        val offsetHours = TimeUnit.MILLISECONDS.toHours(gmtOffsetAbsolute)
        // Subtracting the whole hours leaves the minutes. For -19800000 ms: 19800000 - 18000000 =
        // 1800000 ms, so 5 hours 30 minutes gives GMT-05:30.
        val offsetMinutes = TimeUnit.MILLISECONDS
            .toMinutes(gmtOffsetAbsolute - TimeUnit.HOURS.toMillis(offsetHours))
        val gmtFormat = "GMT%s%02d:%02d"
        // Locale.US keeps the digits ASCII regardless of the device locale. A zero offset takes
        // the minus branch and yields GMT-00:00.
        val gmtTag = String.format(Locale.US, gmtFormat, offsetSignSymbol, offsetHours, offsetMinutes)
        return LocationInfo(
            id = source.id,
            aqiId = source.aqiId,
            provider = LocationInfoProvider.valueOfProviderId(source.providerId),
            location = LocationInfo.GeoPoint(source.geoLocation.latitude, source.geoLocation.longitude),
            timeZone = TimeZone.getTimeZone(gmtTag),
            gmtOffset = source.gmtOffset,
            locale = source.locationInfoLocale.toModel(),
            city = source.city,
            area = source.area,
            country = source.country,
            postCode = source.postCode,
            countryCode = source.countryCode
        )
    }

}
