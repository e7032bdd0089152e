/*
 * Maps cloud types one-to-one between the repository enum and the report record's nested enum.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.repository.base.model.CloudsType

/**
 * Each `when` lists every constant of its receiver enum and has no else branch. Adding a constant
 * to either enum therefore needs a new branch in the function that reads that enum.
 */
fun CloudsType.toDbModel(): ReportData.CloudsType = when(this) {
    CloudsType.CLEAR -> ReportData.CloudsType.CLEAR
    CloudsType.CLOUDS -> ReportData.CloudsType.CLOUDS
    CloudsType.OVERCAST -> ReportData.CloudsType.OVERCAST
    CloudsType.PARTLY_CLOUDY -> ReportData.CloudsType.PARTLY_CLOUDY
}

fun ReportData.CloudsType.toModel(): CloudsType = when(this) {
    ReportData.CloudsType.CLEAR -> CloudsType.CLEAR
    ReportData.CloudsType.CLOUDS -> CloudsType.CLOUDS
    ReportData.CloudsType.OVERCAST -> CloudsType.OVERCAST
    ReportData.CloudsType.PARTLY_CLOUDY -> CloudsType.PARTLY_CLOUDY
}
