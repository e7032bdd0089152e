/*
 * Maps a numeric precipitation id from a network report to a PrecipitationType through a static
 * method on an abstract class.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType;

public abstract class PrecipitationTypeMapper {

    public static final PrecipitationType toPrecipitationType(int precipitationType) {
        switch (precipitationType) {
            case 0:
                return PrecipitationType.NOTHING;
            case 1:
                return PrecipitationType.FOG;
            case 2:
                return PrecipitationType.DRIZZLE;
            case 3:
                return PrecipitationType.RAIN;
            case 4:
                return PrecipitationType.SHOWER;
            case 5:
                return PrecipitationType.HAIL;
            case 6:
                return PrecipitationType.SNOW;
            case 7:
                return PrecipitationType.HEAVY_SNOW;
            case 8:
                return PrecipitationType.THUNDERSTORM;
            // Ids outside 0 to 8 fall back to NOTHING, so after mapping an unknown id cannot be
            // told apart from an explicit 0.
            default:
                return PrecipitationType.NOTHING;
        }
    }
}
