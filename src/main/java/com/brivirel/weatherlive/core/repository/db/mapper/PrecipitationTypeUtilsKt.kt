/*
 * Maps precipitation types one-to-one between the model enum and the stored report enum, and
 * ReportDbMapper uses it for each direction. Each constant maps to the constant of the same name,
 * NOTHING included, so no precipitation is stored as a value rather than as null.
 */
@file:JvmName("PrecipitationTypeUtilsKt")

package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType

/**
 * The when has no else branch. A constant added to the model enum therefore fails compilation here
 * instead of falling to a default, and toModel below needs the matching case too.
 */
fun PrecipitationType.toDbModel(): ReportData.PrecipitationType =
    when (this) {
        PrecipitationType.DRIZZLE -> ReportData.PrecipitationType.DRIZZLE
        PrecipitationType.FOG -> ReportData.PrecipitationType.FOG
        PrecipitationType.HAIL -> ReportData.PrecipitationType.HAIL
        PrecipitationType.HEAVY_SNOW -> ReportData.PrecipitationType.HEAVY_SNOW
        PrecipitationType.NOTHING -> ReportData.PrecipitationType.NOTHING
        PrecipitationType.RAIN -> ReportData.PrecipitationType.RAIN
        PrecipitationType.SHOWER -> ReportData.PrecipitationType.SHOWER
        PrecipitationType.SNOW -> ReportData.PrecipitationType.SNOW
        PrecipitationType.THUNDERSTORM -> ReportData.PrecipitationType.THUNDERSTORM
    }

/**
 * This is the inverse of toDbModel, so running one after the other returns the starting constant:
 * HEAVY_SNOW goes to the stored HEAVY_SNOW and back to HEAVY_SNOW.
 */
fun ReportData.PrecipitationType.toModel(): PrecipitationType =
    when (this) {
        ReportData.PrecipitationType.DRIZZLE -> PrecipitationType.DRIZZLE
        ReportData.PrecipitationType.FOG -> PrecipitationType.FOG
        ReportData.PrecipitationType.HAIL -> PrecipitationType.HAIL
        ReportData.PrecipitationType.HEAVY_SNOW -> PrecipitationType.HEAVY_SNOW
        ReportData.PrecipitationType.NOTHING -> PrecipitationType.NOTHING
        ReportData.PrecipitationType.RAIN -> PrecipitationType.RAIN
        ReportData.PrecipitationType.SHOWER -> PrecipitationType.SHOWER
        ReportData.PrecipitationType.SNOW -> PrecipitationType.SNOW
        ReportData.PrecipitationType.THUNDERSTORM -> PrecipitationType.THUNDERSTORM
    }
