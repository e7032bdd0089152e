/*
 * Converts precipitation types between the report record's nested enum and the model's top-level
 * PrecipitationType, matching the nine constants by name. ReportMapper calls
 * toModelWeatherCondition when it reads a record and toDbWeatherCondition when it builds one, so a
 * precipitation value survives a round trip unchanged.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType;
import kotlin.NoWhenBranchMatchedException;

public abstract class WeatherConditionMapper {
    /**
     * NOTHING is an ordinary constant here and maps to NOTHING, not to null. A null argument
     * instead throws NullPointerException when the switch takes its ordinal.
     */
    public static final PrecipitationType toModelWeatherCondition(ReportData.PrecipitationType dbWeatherCondition) {
        switch (dbWeatherCondition) {
            case NOTHING:
                return PrecipitationType.NOTHING;
            case DRIZZLE:
                return PrecipitationType.DRIZZLE;
            case FOG:
                return PrecipitationType.FOG;
            case HAIL:
                return PrecipitationType.HAIL;
            case HEAVY_SNOW:
                return PrecipitationType.HEAVY_SNOW;
            case RAIN:
                return PrecipitationType.RAIN;
            case SHOWER:
                return PrecipitationType.SHOWER;
            case SNOW:
                return PrecipitationType.SNOW;
            case THUNDERSTORM:
                return PrecipitationType.THUNDERSTORM;
            // Reached only by a database constant outside the nine cases. It throws instead of
            // picking a fallback type.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inverse of toModelWeatherCondition: for example, model HEAVY_SNOW becomes ReportData's
     * HEAVY_SNOW, with the same null and unmatched-constant failures.
     */
    public static final ReportData.PrecipitationType toDbWeatherCondition(PrecipitationType modelWeatherCondition) {
        switch (modelWeatherCondition) {
            case NOTHING:
                return ReportData.PrecipitationType.NOTHING;
            case DRIZZLE:
                return ReportData.PrecipitationType.DRIZZLE;
            case FOG:
                return ReportData.PrecipitationType.FOG;
            case HAIL:
                return ReportData.PrecipitationType.HAIL;
            case HEAVY_SNOW:
                return ReportData.PrecipitationType.HEAVY_SNOW;
            case RAIN:
                return ReportData.PrecipitationType.RAIN;
            case SHOWER:
                return ReportData.PrecipitationType.SHOWER;
            case SNOW:
                return ReportData.PrecipitationType.SNOW;
            case THUNDERSTORM:
                return ReportData.PrecipitationType.THUNDERSTORM;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
