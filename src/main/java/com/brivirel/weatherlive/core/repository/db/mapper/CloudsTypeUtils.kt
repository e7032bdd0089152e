package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.repository.base.model.CloudsType

/**
 * Exhaustive when over both enums. A new constant on either side fails compilation until it is
 * mapped, so both directions stay in step.
 */
fun CloudsType.toDbModel(): ReportData.CloudsTypeData = when(this) {
    CloudsType.CLEAR -> ReportData.CloudsTypeData.CLEAR
    CloudsType.CLOUDS -> ReportData.CloudsTypeData.CLOUDS
    CloudsType.OVERCAST -> ReportData.CloudsTypeData.OVERCAST
    CloudsType.PARTLY_CLOUDY -> ReportData.CloudsTypeData.PARTLY_CLOUDY
}

fun ReportData.CloudsTypeData.toModel(): CloudsType = when(this) {
    ReportData.CloudsTypeData.CLEAR -> CloudsType.CLEAR
    ReportData.CloudsTypeData.CLOUDS -> CloudsType.CLOUDS
    ReportData.CloudsTypeData.OVERCAST -> CloudsType.OVERCAST
    ReportData.CloudsTypeData.PARTLY_CLOUDY -> CloudsType.PARTLY_CLOUDY
}
