/*
 * Maps location records between the database form and the repository model. When reading, it
 * rebuilds a java.util.TimeZone from the stored millisecond offset. When writing, it keeps only
 * the offset, so the model's timeZone field is derived data that is recreated on every read.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.common.GeoPointData
import com.brivirel.weatherlive.core.db.location.LocationInfoData
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.WeatherProvider
import com.brivirel.weatherlive.core.repository.db.mapper.LanguageMapperKt.toDbLanguage
import com.brivirel.weatherlive.core.repository.db.mapper.LanguageMapperKt.toModelLanguage
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal object LocationMapper {

    fun toLocationModel(data: LocationInfoData): LocationInfo {
        // Builds a "GMT+hh:mm" zone id from the offset in milliseconds
        val gmtOffset = data.gmtOffset
        // An offset of zero takes the "-" branch, which yields "GMT-00:00".
        val gmtOffsetSign = if (gmtOffset > 0) "+" else "-"
        // Worked example: an offset of -19800000 ms has an absolute value of 19800000, which gives
        // 5 hours. Subtracting 18000000 leaves 1800000 ms, which is 30 minutes, so the ID is
        // "GMT-05:30". Any leftover seconds are truncated.
        val gmtOffsetHours = TimeUnit.MILLISECONDS.toHours(abs(gmtOffset))
        val gmtOffsetMins = TimeUnit.MILLISECONDS.toMinutes(
            abs(gmtOffset) - TimeUnit.HOURS.toMillis(gmtOffsetHours)
        )
        // Locale.US keeps the digits ASCII, so TimeZone.getTimeZone can parse the ID whatever the
        // device locale is.
        val gmtTimeZone = String.format(
            Locale.US, "GMT%s%02d:%02d",
            gmtOffsetSign, gmtOffsetHours, gmtOffsetMins
        )

        return LocationInfo(
            id = data.id,
            aqiId = data.aqiId,
            provider = WeatherProvider.fromProviderId(data.providerId),
            postCode = data.postCode,
            location = LocationInfo.GeoPoint(data.geoLocation.latitude, data.geoLocation.longitude),
            timeZone = TimeZone.getTimeZone(gmtTimeZone),
            gmtOffset = data.gmtOffset,
            locale = toModelLanguage(data.locationInfoLocale),
            city = data.city,
            area = data.area,
            country = data.country,
            countryCode = data.countryCode
        )
    }

    /**
     * Mirrors toLocationModel but drops timeZone. Only gmtOffset is stored, so a round trip keeps
     * the exact millisecond offset even where the rebuilt zone truncated seconds.
     */
    fun toDbLocation(locationInfo: LocationInfo): LocationInfoData =
        LocationInfoData(
            id = locationInfo.id,
            aqiId = locationInfo.aqiId,
            providerId = locationInfo.provider.providerId,
            geoLocation = GeoPointData(locationInfo.location.lat, locationInfo.location.lng),
            gmtOffset = locationInfo.gmtOffset,
            locationInfoLocale = toDbLanguage(locationInfo.locale),
            city = locationInfo.city,
            area = locationInfo.area,
            country = locationInfo.country,
            postCode = locationInfo.postCode,
            countryCode = locationInfo.countryCode,
        )

    /**
     * map already returns a list; toList copies it into a new one.
     */
    fun Iterable<LocationInfo>.toDbLocations(): List<LocationInfoData> =
        map { toDbLocation(it) }.toList()
}
