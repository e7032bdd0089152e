/*
 * Converts a network location record into a LocationInfo, requiring provider, locale, latitude and
 * longitude, and deriving a fixed GMT time zone from the millisecond offset.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.WeatherProvider
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object LocationMapper {

    fun toLocation(network: LocationInfoDataNetwork): LocationInfo {
        // Provider and locale are checked before anything else; a missing one throws
        // IllegalArgumentException and no LocationInfo is built.
        val provider = network.provider ?: throw IllegalArgumentException("Provider have to be exists")
        val locale = network.locale ?: throw IllegalArgumentException("Locale have to be exists")
        return with(network) {
            val hoursOffsetNetwork = gmtOffset
            val geoPoint = LocationInfo.GeoPoint(
                latitude ?: throw IllegalArgumentException("Empty latitude value. Geo point data have to be exists"),
                longitude ?: throw IllegalArgumentException("Empty longitude value. Geo point data have to be exists")
            )
            // Builds a "GMT+hh:mm" zone id from the millisecond offset
            val sign = if (hoursOffsetNetwork > 0) "+" else "-"
            // A zero offset falls to the minus sign above, so it yields GMT-00:00.
            val positiveHoursOffset = abs(hoursOffsetNetwork)
            val hours = TimeUnit.MILLISECONDS.toHours(positiveHoursOffset)
            // Example: 19800000 ms gives 5 hours, leaving 1800000 ms, which is 30 minutes, so the
            // id is GMT+05:30.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(positiveHoursOffset - TimeUnit.HOURS.toMillis(hours))
            // Locale.US keeps the zero-padded digits ASCII whatever the device locale.
            val hoursString = String.format(Locale.US, "GMT%s%02d:%02d", sign, hours, minutes)
            // TimeZone.getTimeZone returns the GMT zone for an id it cannot parse, so a bad string
            // does not throw here.
            val timeZone = TimeZone.getTimeZone(hoursString)
            // Missing id, aqiId and text fields become empty strings; the raw offset is kept
            // beside the derived zone.
            LocationInfo(
                id ?: "", aqiId ?: "",
                WeatherProvider.fromProviderName(provider.shortName),
                postCode.orEmpty(), geoPoint, timeZone, hoursOffsetNetwork,
                Language.fromLocaleName(locale), city.orEmpty(), area.orEmpty(), country.orEmpty(), countryCode.orEmpty()
            )
        }
    }
}
