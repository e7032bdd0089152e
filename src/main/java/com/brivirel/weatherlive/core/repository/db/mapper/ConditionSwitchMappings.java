/*
 * Builds the two ordinal-indexed lookup tables that ConditionMapperKt switches on: table 0 is
 * sized by the domain CloudsType and table 1 by the database CloudsType, and both number the four
 * shared cloud types 1 to 4 in the same order.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.CloudsType;

public abstract class ConditionSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[CloudsType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[ReportData.CloudsType.values().length];

    static {
        // Filled once at class load; any constant not listed keeps 0 and makes the mapper throw.
        $EnumSwitchMapping$0[CloudsType.CLEAR.ordinal()] = 1;
        $EnumSwitchMapping$0[CloudsType.CLOUDS.ordinal()] = 2;
        $EnumSwitchMapping$0[CloudsType.OVERCAST.ordinal()] = 3;
        $EnumSwitchMapping$0[CloudsType.PARTLY_CLOUDY.ordinal()] = 4;
        $EnumSwitchMapping$1[ReportData.CloudsType.CLEAR.ordinal()] = 1;
        $EnumSwitchMapping$1[ReportData.CloudsType.CLOUDS.ordinal()] = 2;
        $EnumSwitchMapping$1[ReportData.CloudsType.OVERCAST.ordinal()] = 3;
        $EnumSwitchMapping$1[ReportData.CloudsType.PARTLY_CLOUDY.ordinal()] = 4;
    }
}
