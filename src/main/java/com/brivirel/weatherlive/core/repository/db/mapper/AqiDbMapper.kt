/*
 * Converts air-quality data to and from its database record, which holds only the index and the
 * dominant pollutant type. The pollutant details list is not stored there.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.aqi.AqiData
import com.brivirel.weatherlive.core.repository.base.model.AirQuality
import com.brivirel.weatherlive.core.repository.base.model.Pollutant

object AqiDbMapper {

    fun modelToDb(source: AirQuality): AqiData = AqiData(
        aqiIndex = source.index,
        dominantPollutantType = source.dominantPollutantType?.toDbModel()
    )

    /**
     * The caller passes in the pollutant list, which is loaded separately. A null dominant type
     * stays null in both directions.
     */
    fun dbToModel(source: AqiData, pollutants: List<Pollutant>): AirQuality = AirQuality(
        index = source.aqiIndex,
        dominantPollutantType = source.dominantPollutantType?.toModel(),
        details = pollutants
    )

}
