/*
 * Builds an AirQuality from the server's AQI data: the index passes through, the dominant
 * pollutant is resolved by name, and pollutants are mapped only when present.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.network.model.AqiDataNetwork
import com.brivirel.weatherlive.core.repository.base.model.AirQuality

object AqiMapper {

    fun networkToModel(source: AqiDataNetwork): AirQuality {
        return AirQuality(
            source.index,
            PollutantMapper.pollutantFromName(source.dominantPollutantName),
            source.pollutants?.let { PollutantMapper.networkToModel(it) }
        )
    }
}
