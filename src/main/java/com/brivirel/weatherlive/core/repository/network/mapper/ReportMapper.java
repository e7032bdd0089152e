/*
 * Builds the domain Report from a network report and hands the clouds and precipitation ids to
 * their own mappers.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.ReportWeatherDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.Report;

import java.util.Date;

public final class ReportMapper {

    public static final ReportMapper INSTANCE = new ReportMapper();

    private ReportMapper() {}

    public final Report toReport(ReportWeatherDataNetwork networkModel) {
        return new Report(
                new Date(networkModel.getEndTime()),
                networkModel.getShortText(),
                CloudsMapper.toCloudCover(networkModel.getCloudsTypeId()),
                PrecipitationTypeMapper.toPrecipitationType(networkModel.getPrecipitationTypeId()),
                com.brivirel.weatherlive.core.repository.base.model.TemperatureType.OK);
    }
}
