package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.report.ReportData;
import com.brivirel.weatherlive.core.repository.base.model.CloudCover;
import kotlin.NoWhenBranchMatchedException;

public abstract class ConditionMapperKt {
    /**
     * Each of the four cloud types maps to its same-named CloudCover. A null argument fails on
     * ordinal().
     */
    public static final CloudCover toModelCondition(ReportData.CloudsType cloudsType) {
        switch (ConditionSwitchMappings.$EnumSwitchMapping$1[cloudsType.ordinal()]) {
            case 1:
                return CloudCover.CLEAR;
            case 2:
                return CloudCover.CLOUDS;
            case 3:
                return CloudCover.OVERCAST;
            case 4:
                return CloudCover.PARTLY_CLOUDY;
            // Reached only by a constant that has no entry in the mapping table.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inverse of toModelCondition for all four listed constants.
     */
    public static final ReportData.CloudsType toDbCondition(CloudCover cloudCover) {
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
