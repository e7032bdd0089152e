/*
 * Maps a pollutant type to and from its integer type id for storage, letting null pass through
 * unchanged in both directions.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData.PollutantType;

public final class AqiTypeConverter {
    public final PollutantType fromTypeId(Integer value) {
        return value != null ? PollutantType.Companion.findByTypeId(value.intValue()) : null;
    }

    public final Integer toTypeId(PollutantType value) {
        return value != null ? value.getTypeId() : null;
    }
}
