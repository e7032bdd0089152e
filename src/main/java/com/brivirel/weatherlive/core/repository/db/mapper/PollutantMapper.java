/*
 * Converts pollutant types one to one between the database enum and the model enum, matching
 * constants by name: O3, PM2_5, PM10, CO, NO2 and SO2. The two static methods are inverses, so a
 * value sent through toDbPollutant and then toModelPollutant comes back unchanged.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.aqi.AqiPollutantData;
import com.brivirel.weatherlive.core.repository.base.model.Pollutant;
import kotlin.NoWhenBranchMatchedException;

public abstract class PollutantMapper {
    /**
     * A null argument throws NullPointerException when the switch reads its ordinal. A database
     * constant with no case reaches default and throws NoWhenBranchMatchedException instead of
     * returning null.
     */
    public static final Pollutant.PollutantType toModelPollutant(AqiPollutantData.PollutantType dbPollutantType) {
        switch (dbPollutantType) {
            case O3:
                return Pollutant.PollutantType.O3;
            case PM2_5:
                return Pollutant.PollutantType.PM2_5;
            case PM10:
                return Pollutant.PollutantType.PM10;
            case CO:
                return Pollutant.PollutantType.CO;
            case NO2:
                return Pollutant.PollutantType.NO2;
            case SO2:
                return Pollutant.PollutantType.SO2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirror of toModelPollutant: for example, model PM2_5 becomes database PM2_5. Null and
     * unmatched input fail in the same ways.
     */
    public static final AqiPollutantData.PollutantType toDbPollutant(Pollutant.PollutantType modelPollutantType) {
        switch (modelPollutantType) {
            case O3:
                return AqiPollutantData.PollutantType.O3;
            case PM2_5:
                return AqiPollutantData.PollutantType.PM2_5;
            case PM10:
                return AqiPollutantData.PollutantType.PM10;
            case CO:
                return AqiPollutantData.PollutantType.CO;
            case NO2:
                return AqiPollutantData.PollutantType.NO2;
            case SO2:
                return AqiPollutantData.PollutantType.SO2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
