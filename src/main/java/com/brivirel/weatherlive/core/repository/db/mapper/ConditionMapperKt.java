/*
 * Translates cloud cover between the database enum and the domain enum in both directions by
 * looking up the argument's ordinal in a ConditionSwitchMappings table and switching on the case
 * number stored there. A constant with no table entry reads 0, reaches the default branch and
 * throws NoWhenBranchMatchedException, so a constant added to either enum needs both a table entry
 * and a case here.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.CloudsType;
import kotlin.NoWhenBranchMatchedException;

public abstract class ConditionMapperKt {
    /**
     * Each of the four cloud types maps to its same-named CloudsType. A null argument fails on
     * ordinal().
     */
    public static final CloudsType toModelCondition(ReportData.CloudsType cloudsType) {
        switch (ConditionSwitchMappings.$EnumSwitchMapping$1[cloudsType.ordinal()]) {
            case 1:
                return CloudsType.CLEAR;
            case 2:
                return CloudsType.CLOUDS;
            case 3:
                return CloudsType.OVERCAST;
            case 4:
                return CloudsType.PARTLY_CLOUDY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Domain-to-database direction, using table 0, which is indexed by the domain CloudsType
     * ordinal; a null argument fails on ordinal().
     */
    public static final ReportData.CloudsType toDbCondition(CloudsType cloudCover) {
        switch (ConditionSwitchMappings.$EnumSwitchMapping$0[cloudCover.ordinal()]) {
            case 1:
                return ReportData.CloudsType.CLEAR;
            case 2:
                return ReportData.CloudsType.CLOUDS;
            case 3:
                return ReportData.CloudsType.OVERCAST;
            case 4:
                return ReportData.CloudsType.PARTLY_CLOUDY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
