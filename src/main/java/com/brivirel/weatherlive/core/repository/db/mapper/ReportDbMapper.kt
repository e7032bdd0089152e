/*
 * Converts a weather report between its repository model and stored form. endTime and message are
 * copied as they are, while the clouds and precipitation types go through toDbModel/toModel
 * extensions chosen by receiver type, so all four fields must stay in step in both functions.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.report.ReportData
import com.brivirel.weatherlive.core.repository.base.model.Report

object ReportDbMapper {

    fun modelToDb(source: Report): ReportData =
        ReportData(
            endTime = source.endTime,
            message = source.message,
            cloudsType = source.cloudsType.toDbModel(),
            precipitationType = source.precipitationType.toDbModel()
        )

    fun dbToModel(source: ReportData): Report =
        Report(
            endTime = source.endTime,
            message = source.message,
            cloudsType = source.cloudsType.toModel(),
            precipitationType = source.precipitationType.toModel()
        )
}
