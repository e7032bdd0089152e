/*
 * Maps pollutant records to Pollutant models, carrying the name, ppb and ug/m3 values across as
 * they are. A null or unrecognised type code throws IllegalArgumentException, which aborts the
 * list overload too.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.PollutantDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.Pollutant
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.CO
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.NO2
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.O3
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.PM10
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.PM2_5
import com.brivirel.weatherlive.core.repository.base.model.Pollutant.PollutantType.SO2

object PollutantMapper {

    fun networkToModel(source: List<PollutantDataNetwork>): List<Pollutant> = source.map { networkToModel(it) }

    fun networkToModel(source: PollutantDataNetwork): Pollutant {
        return Pollutant(
                pollutantFromName(source.type) ?: throw IllegalArgumentException("Pollutant type field is empty"),
                source.name,
                source.ppbValue,
                source.ugm3Value
        )
    }

    /**
     * Matching is exact and case-sensitive, so "CO" or "pm25" return null; callers must treat null
     * as an unknown type.
     */
    internal fun pollutantFromName(name: String?): Pollutant.PollutantType? = when (name) {
        "co" -> CO
        "o3" -> O3
        "no2" -> NO2
        "so2" -> SO2
        "pm10" -> PM10
        "pm2.5" -> PM2_5
        else -> null
    }
}
