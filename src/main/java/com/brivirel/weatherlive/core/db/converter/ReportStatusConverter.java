/*
 * Converts a temperature type to and from its integer type id; the int parameter and return type
 * leave no room for null.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.report.ReportData.TemperatureType;

public final class ReportStatusConverter {
    public final TemperatureType fromTypeId(int statusId) {
        return TemperatureType.Companion.fromTypeId(statusId);
    }

    public final int toTypeId(TemperatureType tempType) {
        return tempType.getTypeId();
    }
}
