/*
 * Converts network location records into LocationInfo models and throws IllegalArgumentException
 * when a record lacks a provider, locale, latitude or longitude. The list overload sends every
 * element through the single-record overload, so one incomplete record fails the whole list. The
 * GMT offset is read as milliseconds; it is kept raw and also turned into a fixed-offset TimeZone.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.AppLocale
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationInfoProvider
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object LocationInfoNetworkMapper {

    fun networkToModel(source: Iterable<LocationInfoDataNetwork>): List<LocationInfo> = source.map(::networkToModel)

    fun networkToModel(source: LocationInfoDataNetwork): LocationInfo {
        val provider = source.provider ?: throw IllegalArgumentException("Provider have to be exists")
        val locale = source.locale ?: throw IllegalArgumentException("Locale have to be exists")
        val timeZoneOffset = source.gmtOffset
        // Latitude is checked before longitude, so a record missing both fails with the latitude
        // message.
        val geoPoint = (source.latitude
                ?: throw IllegalArgumentException("Empty latitude value. Geo point data have to be exists"))
                .let { latitude ->
                    (source.longitude
                            ?: throw IllegalArgumentException("Empty longitude value. Geo point data have to be exists"))
                            .let { longitude ->
                                LocationInfo.GeoPoint(latitude, longitude)
                            }
                }

        // A zero offset takes the "-" sign and is formatted as "GMT-00:00".
        val tzOffsetSign = if (timeZoneOffset > 0) "+" else "-"
        val absTzOffset = Math.abs(timeZoneOffset)
        // Example: 19800000 ms gives 5 hours, and the remaining 1800000 ms gives 30 minutes, so
        // the zone id is "GMT+05:30"; leftover seconds are dropped.
        val hours = TimeUnit.MILLISECONDS.toHours(absTzOffset)
        val minutes =
                TimeUnit.MILLISECONDS.toMinutes(absTzOffset - TimeUnit.HOURS.toMillis(hours))

        // Fixed-offset zone id in the form "GMT+hh:mm"
        val timeZone = TimeZone.getTimeZone("GMT%s%02d:%02d".format(Locale.US, tzOffsetSign, hours, minutes))

        // A missing id or aqiId becomes an empty string rather than failing, and timeZoneOffset
        // stores the unconverted millisecond value.
        return LocationInfo(
                cityId = source.id ?: "",
                aqiId = source.aqiId ?: "",
                geoPoint = geoPoint,
                provider = LocationInfoProvider.fromShortName(provider.shortName),
                postalCode = source.postCode,
                timeZoneOffset = source.gmtOffset,
                timeZone = timeZone,
                locale = AppLocale.valueOfLocaleName(locale),
                city = source.city,
                area = source.area,
                country = source.country,
                countryCode = source.countryCode
        )
    }

}
