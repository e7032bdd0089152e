/*
 * Converts a precipitation type to and from its integer type id, looking the enum value up through
 * its companion on reads.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.report.ReportData.PrecipitationType;

public final class ReportTypeConverter {
    public final PrecipitationType fromTypeId(int value) {
        return PrecipitationType.Companion.fromTypeId(value);
    }

    public final int toTypeId(PrecipitationType value) {
        return value.getTypeId();
    }
}
