/*
 * Combines a stored location with a network weather response into one LocationWeather. The report,
 * alerts and daily forecasts are each converted by their own mapper, and the location info is
 * rebuilt with the response's GMT offset.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork;
import com.brivirel.weatherlive.core.network.model.ReportWeatherDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.Alert;
import com.brivirel.weatherlive.core.repository.base.model.DayWeather;
import com.brivirel.weatherlive.core.repository.base.model.LocationData;
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo;
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather;
import com.brivirel.weatherlive.core.repository.base.model.Report;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocationWeatherMapper {

    public static final LocationWeatherMapper INSTANCE = new LocationWeatherMapper();

    private LocationWeatherMapper() {}

    public final LocationWeather toLocationWeather(
            LocationData locationData,
            LocationWeatherDataNetwork data
    ) {
        ReportWeatherDataNetwork reportNetwork = data.getReport();
        // A missing report stays null, while missing alert or day lists are treated as empty, so
        // the alert and forecast lists passed on are never null.
        Report report = (reportNetwork != null) ? ReportMapper.INSTANCE.toReport(reportNetwork) : null;

        List<Alert> alerts = AlertMapper.INSTANCE.toAlertWeathers(
                data.getAlerts() != null ? data.getAlerts() : java.util.Collections.emptyList());

        List<DayWeather> dailyForecast = DailyForecastMapper.INSTANCE.toDailyForecasts(data.getNowHourWeatherData(),
                data.getDayWeatherData() != null ? data.getDayWeatherData() : java.util.Collections.emptyList());
        // only the gmt offset is replaced, the other fields keep their values
        LocationInfo info = locationData.getLocationInfo();
        // The offset arrives in seconds and is stored in milliseconds, so 3600 becomes 3,600,000.
        // A new LocationInfo is built instead of changing the one passed in.
        LocationInfo updateLocationInfo = new LocationInfo(info.getId(), info.getAqiId(), info.getProvider(),
                info.getPostCode(), info.getLocation(), info.getTimeZone(),
                TimeUnit.SECONDS.toMillis(data.getGmtOffset()), info.getLocale(), info.getCity(),
                info.getArea(), info.getCountry(), info.getCountryCode());
        // The meta info is carried over unchanged, and this mapper always passes null as the fifth
        // LocationWeather argument.
        LocationData updatedLocationData = new LocationData(updateLocationInfo, locationData.getLocationMetaInfo());

        return new LocationWeather(updatedLocationData, dailyForecast, alerts, report, null);
    }
}
