/*
 * Converts an air-quality pollutant between the repository model and its stored form in both
 * directions. Only the type is translated, through the enum extensions in this package; the name
 * and both concentration values pass through unchanged.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData
import com.brivirel.weatherlive.core.repository.base.model.Pollutant

object PollutantDbMapper {

    fun modelToDb(source: Pollutant): AqiPollutantData =
        AqiPollutantData(
            type = source.type.toDbModel(),
            name = source.name,
            ppbValue = source.ppbValue,
            ugm3Value = source.ugm3Value
        )

    fun dbToModel(source: AqiPollutantData): Pollutant =
        Pollutant(
            type = source.type.toModel(),
            name = source.name,
            ppbValue = source.ppbValue,
            ugm3Value = source.ugm3Value
        )
}
