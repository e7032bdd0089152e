/*
 * Converts a weather report between its database record and its model form. End time and message
 * are copied directly, and the clouds and precipitation enums are translated through the condition
 * mappers. Callers reach it only through the shared INSTANCE, because the constructor is private.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.Report;

public final class ReportMapper {

	public static final ReportMapper INSTANCE = new ReportMapper();

	private ReportMapper() {}

	/**
	 * The model's temperature type is not read from the record; it is always TemperatureType.OK.
	 */
	public final Report toModel(ReportData reportData) {
		// mask 16 leaves the fifth constructor parameter at its default
		return new Report(reportData.getEndTime(), reportData.getMessage(),
				ConditionMapperKt.toModelCondition(reportData.getCloudsType()),
				WeatherConditionMapper.toModelWeatherCondition(reportData.getPrecipitationType()),
				com.brivirel.weatherlive.core.repository.base.model.TemperatureType.OK);
	}

	/**
	 * The first argument is an empty string and takes no value from the report, and the
	 * temperature type is always OK.
	 */
	public final ReportData toEntity(Report report) {
		// mask 33 leaves the first and sixth constructor parameters at their defaults
		return new ReportData("", report.getEndTime(), report.getMessage(),
				ConditionMapperKt.toDbCondition(report.getCloudsType()),
				WeatherConditionMapper.toDbWeatherCondition(report.getPrecipitationType()),
				com.brivirel.weatherlive.core.db.report.ReportData.TemperatureType.OK);
	}
}
