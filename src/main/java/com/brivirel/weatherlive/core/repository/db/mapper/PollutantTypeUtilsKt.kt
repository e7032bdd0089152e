/*
 * Maps pollutant types one-to-one between the model enum and the stored enum, in both directions,
 * for PollutantDbMapper. Each when names every constant and has no else, so adding a constant to
 * either enum stops compilation until both functions cover it. The JvmName makes Java callers see
 * these as static methods of PollutantTypeUtilsKt.
 */
@file:JvmName("PollutantTypeUtilsKt")

package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData
import com.brivirel.weatherlive.core.repository.base.model.Pollutant

fun Pollutant.Type.toDbModel(): AqiPollutantData.PollutantTypeData =
    when (this) {
        Pollutant.Type.O3 -> AqiPollutantData.PollutantTypeData.O3
        Pollutant.Type.PM2_5 -> AqiPollutantData.PollutantTypeData.PM2_5
        Pollutant.Type.PM10 -> AqiPollutantData.PollutantTypeData.PM10
        Pollutant.Type.CO -> AqiPollutantData.PollutantTypeData.CO
        Pollutant.Type.NO2 -> AqiPollutantData.PollutantTypeData.NO2
        Pollutant.Type.SO2 -> AqiPollutantData.PollutantTypeData.SO2
    }

fun AqiPollutantData.PollutantTypeData.toModel(): Pollutant.Type =
    when (this) {
        AqiPollutantData.PollutantTypeData.O3 -> Pollutant.Type.O3
        AqiPollutantData.PollutantTypeData.PM2_5 -> Pollutant.Type.PM2_5
        AqiPollutantData.PollutantTypeData.PM10 -> Pollutant.Type.PM10
        AqiPollutantData.PollutantTypeData.CO -> Pollutant.Type.CO
        AqiPollutantData.PollutantTypeData.NO2 -> Pollutant.Type.NO2
        AqiPollutantData.PollutantTypeData.SO2 -> Pollutant.Type.SO2
    }
