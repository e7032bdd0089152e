@file:JvmName("PrecipitationTypeUtilsKt")

package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType

/**
 * The when is exhaustive without else, so a new PrecipitationType fails to compile until it is
 * mapped. NOTHING is stored as an ordinary constant, not as null.
 */
fun PrecipitationType.toDbModel(): ReportData.PrecipitationTypeData =
    when (this) {
        PrecipitationType.DRIZZLE -> ReportData.PrecipitationTypeData.DRIZZLE
        PrecipitationType.FOG -> ReportData.PrecipitationTypeData.FOG
        PrecipitationType.HAIL -> ReportData.PrecipitationTypeData.HAIL
        PrecipitationType.HEAVY_SNOW -> ReportData.PrecipitationTypeData.HEAVY_SNOW
        PrecipitationType.NOTHING -> ReportData.PrecipitationTypeData.NOTHING
        PrecipitationType.RAIN -> ReportData.PrecipitationTypeData.RAIN
        PrecipitationType.SHOWER -> ReportData.PrecipitationTypeData.SHOWER
        PrecipitationType.SNOW -> ReportData.PrecipitationTypeData.SNOW
        PrecipitationType.THUNDERSTORM -> ReportData.PrecipitationTypeData.THUNDERSTORM
    }

/**
 * The inverse of toDbModel. Each stored constant must map back to the same model constant it came
 * from, or reports change type after reload.
 */
fun ReportData.PrecipitationTypeData.toModel(): PrecipitationType =
    when (this) {
        ReportData.PrecipitationTypeData.DRIZZLE -> PrecipitationType.DRIZZLE
        ReportData.PrecipitationTypeData.FOG -> PrecipitationType.FOG
        ReportData.PrecipitationTypeData.HAIL -> PrecipitationType.HAIL
        ReportData.PrecipitationTypeData.HEAVY_SNOW -> PrecipitationType.HEAVY_SNOW
        ReportData.PrecipitationTypeData.NOTHING -> PrecipitationType.NOTHING
        ReportData.PrecipitationTypeData.RAIN -> PrecipitationType.RAIN
        ReportData.PrecipitationTypeData.SHOWER -> PrecipitationType.SHOWER
        ReportData.PrecipitationTypeData.SNOW -> PrecipitationType.SNOW
        ReportData.PrecipitationTypeData.THUNDERSTORM -> PrecipitationType.THUNDERSTORM
    }
