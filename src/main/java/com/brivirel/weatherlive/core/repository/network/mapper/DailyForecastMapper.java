/*
 * Assembles daily forecasts, each carrying its hours, from network day data plus a separate
 * current-hour record. toDailyForecasts first patches missing moon times in place on the input
 * models, so callers see them filled afterwards. It then converts every day and its hours and runs
 * the pooled hours through HourlyForecastMapper.alignToHours and fillHourlyGaps. Finally it puts
 * the current hour in front and assigns each hour back to a day by its timestamp.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.network.model.DayWeatherDataNetwork;
import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.DayWeather;
import com.brivirel.weatherlive.core.repository.base.model.HourWeather;
import com.brivirel.weatherlive.core.repository.base.util.DateRangeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class DailyForecastMapper {

    public static final DailyForecastMapper INSTANCE = new DailyForecastMapper();

    private DailyForecastMapper() {}

    public final List<DayWeather> toDailyForecasts(
            HourWeatherDataNetwork nowHourForecast,
            List<DayWeatherDataNetwork> networkModels
    ) {
        // An empty day list returns at once, so every later call to first() works on a non-empty
        // list.
        if (networkModels.size() == 0) {
            return CollectionsKt.emptyList();
        }

        fillMissingMoonTimes(networkModels);

        final DayWeatherDataNetwork firstDayItem = CollectionsKt.first(networkModels);
        // The current hour is judged against the first day's sunrise and sunset, because it is
        // converted before any day.
        final Date sunrise = toDate(firstDayItem.getSunrise());
        final Date sunset = toDate(firstDayItem.getSunset());

        final HourWeather nowForecast = HourlyForecastMapper.INSTANCE.toHourForecast(nowHourForecast, sunrise, sunset);

        final List<HourWeather> allHourlyForecasts = new ArrayList<>();
        final List<List<HourWeather>> dailyHourlyForecasts = new ArrayList<>();
        final List<DayWeather> dailyForecasts = new ArrayList<>();
        for (DayWeatherDataNetwork dayForecast : networkModels) {
            // This list is empty when handed to DayWeather. The same object is kept at the same
            // index in dailyHourlyForecasts, and only the loop after all days are built appends to
            // it.
            final List<HourWeather> hours = new ArrayList<>();

            final DayWeather daily = new DayWeather(
                new Date(TimeUnit.SECONDS.toMillis(dayForecast.getTime())),
                dayForecast.getMinTemperature(),
                dayForecast.getMaxTemperature(),
                com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit.FAHRENHEIT,
                WeatherCodeMapper.toWeatherCondition(dayForecast.getWeatherCode()),
                dayForecast.getUv(),
                toDate(dayForecast.getSunrise()),
                toDate(dayForecast.getSunset()),
                toDate(dayForecast.getMoonrise()),
                toDate(dayForecast.getMoonset()),
                hours,
                dayForecast.getSeaTides() != null
                        ? SeaTideNetworkMapper.INSTANCE.networkToModel(dayForecast.getSeaTides())
                        : java.util.Collections.emptyList());

            dailyForecasts.add(daily);
            dailyHourlyForecasts.add(hours);

            // Each day's hours are checked against that day's sunrise and sunset; a null hour list
            // counts as empty.
            final List<HourWeather> hourlyForecasts = HourlyForecastMapper.INSTANCE.toHourForecasts(
                    dayForecast.getHourWeatherData() != null
                            ? dayForecast.getHourWeatherData()
                            : java.util.Collections.emptyList(),
                    daily.getSunrise(),
                    daily.getSunset()
            );
            allHourlyForecasts.addAll(hourlyForecasts);
        }

        if (!dailyForecasts.isEmpty()) {
            HourlyForecastMapper hourlyForecastMapper = HourlyForecastMapper.INSTANCE;
            List<HourWeather> adjustedHours = hourlyForecastMapper.alignToHours(allHourlyForecasts);
            // Gap filling needs the day list to pick a sunrise and sunset for each inserted hour.
            List<HourWeather> safeHours = hourlyForecastMapper.fillHourlyGaps(dailyForecasts, adjustedHours);
            List<HourWeather> mutableHours = CollectionsKt.toMutableList(safeHours);
            // The current hour is added after alignment and gap filling, so alignment cannot drop
            // it and no hour is interpolated from it.
            mutableHours.add(0, nowForecast);

            final long msBaseDay = CollectionsKt.first(dailyForecasts).getTimestamp().getTime();
            final long msInDay = TimeUnit.DAYS.toMillis(1);

            // distribute the hours over the days they belong to
            for (HourWeather forecast : mutableHours) {
                final long diffThenNow = forecast.getTimestamp().getTime() - msBaseDay;
                // The index is the number of whole days since the first day's timestamp, using
                // truncating division. With the first day at midnight, an hour 50 hours later
                // gives 50 / 24 = 2, which is the third day.
                int dayIndex = (int) (diffThenNow / msInDay);

                // Hours past the last day are skipped.
                if (dayIndex >= dailyHourlyForecasts.size()) {
                    continue;
                }

                final List<HourWeather> forecastsPerDay = dailyHourlyForecasts.get(dayIndex);
                forecastsPerDay.add(forecast);
            }
        }

        return dailyForecasts;
    }

    // a missing moonrise is taken from the previous day, a missing moonset from the next one
    private void fillMissingMoonTimes(List<DayWeatherDataNetwork> days) {
        // Days are visited in order and edited in place. A copied moonrise can therefore carry
        // forward through several days in a row. A moonset is copied from the next day before that
        // day has itself been filled.
        for (int i = 0, size = days.size(); i < size; i++) {
            final DayWeatherDataNetwork prevDay = i > 0 ? days.get(i - 1) : null;
            final DayWeatherDataNetwork currentDay = days.get(i);
            final DayWeatherDataNetwork nextDay = i < days.size() - 1 ? days.get(i + 1) : null;

            if (currentDay.getMoonrise() == null && prevDay != null) {
                currentDay.setMoonrise(prevDay.getMoonrise());
            }
            if (currentDay.getMoonset() == null && nextDay != null) {
                currentDay.setMoonset(nextDay.getMoonset());
            }
        }
    }

    private Date toDate(Long time) {
        // A missing time stays null instead of becoming the epoch.
        if (time == null) return null;

        // Values accepted by DateRangeUtils.isSentinelTime go to Date unchanged; all others are
        // seconds and are scaled to milliseconds.
        if (DateRangeUtils.isSentinelTime(time)) {
            return new Date(time);
        } else {
            return new Date(TimeUnit.SECONDS.toMillis(time));
        }
    }
}
