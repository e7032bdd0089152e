/*
 * Defines two int tables, indexed by ordinal, that number the nine precipitation constants of the
 * model enum and of the report record enum from 1 to 9. Both tables assign the numbers in
 * alphabetical order of the constant names, so a case number need not equal the ordinal it is
 * stored under.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType;

// Ordinal lookup tables for switches over the model and database precipitation types.
public abstract class WeatherConditionSwitchMappings {
    /**
     * The table is sized from values().length, so a constant missing from the assignments below
     * keeps 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PrecipitationType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PrecipitationType.DRIZZLE.ordinal()] = 1;
        $EnumSwitchMapping$0[PrecipitationType.FOG.ordinal()] = 2;
        $EnumSwitchMapping$0[PrecipitationType.HAIL.ordinal()] = 3;
        $EnumSwitchMapping$0[PrecipitationType.HEAVY_SNOW.ordinal()] = 4;
        // NOTHING gets 5 from its alphabetical place after HEAVY_SNOW, whatever its own ordinal
        // is. The ordinal is only the index, and 5 is the stored value.
        $EnumSwitchMapping$0[PrecipitationType.NOTHING.ordinal()] = 5;
        $EnumSwitchMapping$0[PrecipitationType.RAIN.ordinal()] = 6;
        $EnumSwitchMapping$0[PrecipitationType.SHOWER.ordinal()] = 7;
        $EnumSwitchMapping$0[PrecipitationType.SNOW.ordinal()] = 8;
        $EnumSwitchMapping$0[PrecipitationType.THUNDERSTORM.ordinal()] = 9;
        // Filled with the same numbering as the model table, so each constant has the same entry
        // in both tables; for example, SNOW is 8 in each.
        $EnumSwitchMapping$1 = new int[ReportData.PrecipitationType.values().length];
        $EnumSwitchMapping$1[ReportData.PrecipitationType.DRIZZLE.ordinal()] = 1;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.FOG.ordinal()] = 2;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.HAIL.ordinal()] = 3;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.HEAVY_SNOW.ordinal()] = 4;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.NOTHING.ordinal()] = 5;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.RAIN.ordinal()] = 6;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.SHOWER.ordinal()] = 7;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.SNOW.ordinal()] = 8;
        $EnumSwitchMapping$1[ReportData.PrecipitationType.THUNDERSTORM.ordinal()] = 9;
    }
}
