/*
 * Converts a clouds type to and from its integer type id by lookup through the type's companion,
 * with no null handling.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.report.ReportData.CloudsType;

public final class ReportCategoryConverter {
    public final CloudsType fromTypeId(int value) {
        return CloudsType.Companion.fromTypeId(value);
    }

    public final int toTypeId(CloudsType value) {
        return value.getTypeId();
    }
}
