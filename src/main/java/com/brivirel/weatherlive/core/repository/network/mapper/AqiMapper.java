/*
 * Builds the domain AirQuality from network AQI data and hands the dominant pollutant name and the
 * pollutant list to PollutantMapper.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.AqiDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.AirQuality;

public final class AqiMapper {

    public static final AqiMapper INSTANCE = new AqiMapper();

    private AqiMapper() {}

    /**
     * A null or unrecognised dominant pollutant name becomes null, and a null pollutant list stays
     * null. Any unrecognised type inside a present list throws.
     */
    public final AirQuality toAqi(AqiDataNetwork networkModel) {
        return new AirQuality(
                networkModel.getIndex(),
                PollutantMapper.INSTANCE.toPollutantType(networkModel.getDominantPollutantName()),
                networkModel.getPollutants() == null ? null : PollutantMapper.INSTANCE.toPollutants(networkModel.getPollutants())
        );
    }
}
