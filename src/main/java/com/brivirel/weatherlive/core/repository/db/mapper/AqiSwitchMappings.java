/*
 * Builds two int tables, indexed by enum ordinal, that give each constant of the model pollutant
 * enum and of the database pollutant enum a case number from 1 to 6. Both tables use the same O3,
 * PM2_5, PM10, CO, NO2, SO2 order and are filled once when the class loads.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData;
import com.brivirel.weatherlive.core.repository.base.model.Pollutant;

// Ordinal lookup tables for switches over the model and database pollutant types.
public abstract class AqiSwitchMappings {
    /**
     * The table is sized from values().length, so a constant with no assignment below keeps the
     * default 0, which matches no numbered case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Pollutant.PollutantType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Pollutant.PollutantType.O3.ordinal()] = 1;
        $EnumSwitchMapping$0[Pollutant.PollutantType.PM2_5.ordinal()] = 2;
        $EnumSwitchMapping$0[Pollutant.PollutantType.PM10.ordinal()] = 3;
        $EnumSwitchMapping$0[Pollutant.PollutantType.CO.ordinal()] = 4;
        $EnumSwitchMapping$0[Pollutant.PollutantType.NO2.ordinal()] = 5;
        $EnumSwitchMapping$0[Pollutant.PollutantType.SO2.ordinal()] = 6;
        // This table is assigned here rather than at its declaration, and its numbering matches
        // the model table, so PM10 is 3 in both.
        $EnumSwitchMapping$1 = new int[AqiPollutantData.PollutantType.values().length];
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.O3.ordinal()] = 1;
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.PM2_5.ordinal()] = 2;
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.PM10.ordinal()] = 3;
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.CO.ordinal()] = 4;
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.NO2.ordinal()] = 5;
        $EnumSwitchMapping$1[AqiPollutantData.PollutantType.SO2.ordinal()] = 6;
    }
}
