/*
 * Converts network hourly records into HourWeather objects and repairs the pooled series so it
 * steps one hour at a time. toHourForecast and toHourForecasts do the plain conversion with fixed
 * units. alignToHours drops off-hour entries when the spacing is irregular. fillHourlyGaps then
 * inserts linearly interpolated hours wherever neighbours are more than an hour apart, taking
 * sunrise and sunset for each inserted hour from the day it falls in. No state is kept between
 * calls, and the list methods return either a new list or, in their early exits, the input itself.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.WindDirection;
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit;
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit;
import com.brivirel.weatherlive.core.repository.base.unit.SmallLengthUnit;
import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit;
import com.brivirel.weatherlive.core.repository.base.unit.PressureUnit;
import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork;
import com.brivirel.weatherlive.core.repository.base.model.DayWeather;
import com.brivirel.weatherlive.core.repository.base.model.HourWeather;
import com.brivirel.weatherlive.core.repository.base.util.DateRangeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class HourlyForecastMapper {

    public static final HourlyForecastMapper INSTANCE = new HourlyForecastMapper();

    private HourlyForecastMapper() {}

    // keeps the first entry and then only the entries that fall on a whole hour
    public final List<HourWeather> alignToHours(List<HourWeather> baseHours) {
        // With fewer than three entries, or when every step between neighbours is a whole number
        // of hours, the input list is returned untouched.
        if (baseHours.size() < 3 || !hasIrregularIntervals(baseHours)) {
            return baseHours;

        }

        List<HourWeather> alignedHours = new ArrayList<>();
        final long msInHour = TimeUnit.HOURS.toMillis(1);
        // Starting at 1 and inserting at index 0 afterwards exempts the first entry from the test.
        // For example, UTC times 10:00, 10:30, 11:00, 12:15, 13:00 give 10:00, 11:00, 13:00.
        for (int i = 1, size = baseHours.size(); i < size; i++) {
            HourWeather forecast = baseHours.get(i);
            // A whole hour means epoch milliseconds divisible by one hour, which is a UTC hour
            // boundary and not necessarily a local one.
            if (forecast.getTimestamp().getTime() % msInHour == 0) {
                alignedHours.add(forecast);
            }
        }
        alignedHours.add(0, baseHours.get(0));

        return alignedHours;
    }

    public final List<HourWeather> fillHourlyGaps(
            List<DayWeather> daysForecasts,
            List<HourWeather> baseHours
    ) {
        // Fewer than two entries leave no neighbours to compare, so the input is returned as is.
        if (baseHours.size() < 2) return baseHours;

        List<HourWeather> safeHours = new ArrayList<>();
        // The loop stops one short because each pass reads i + 1, and the last entry is appended
        // after it. Inserted hours go between current and next, so order is kept: 10:00 and 13:00
        // produce 10:00, 11:00, 12:00, 13:00.
        for (int i = 0, size = baseHours.size() - 1; i < size; i++) {
            HourWeather current = baseHours.get(i);
            HourWeather next = baseHours.get(i + 1);

            long intervalDiff = next.getTimestamp().getTime() - current.getTimestamp().getTime();
            safeHours.add(current);
            // Neighbours exactly one hour apart need nothing, and a shorter or negative step is
            // also left alone.
            if (intervalDiff > TimeUnit.HOURS.toMillis(1)) {
                fillGapWithInterpolation(current, next, safeHours, daysForecasts);
            }
        }
        HourWeather last = CollectionsKt.last(baseHours);
        safeHours.add(last);

        return safeHours;
    }

    public final List<HourWeather> toHourForecasts(
            List<HourWeatherDataNetwork> networkModels,
            Date sunrise,
            Date sunset
    ) {
        final List<HourWeather> forecasts = new ArrayList<>();

        // The same sunrise and sunset apply to every record; DailyForecastMapper calls this once
        // per day. The output keeps input order.
        for (HourWeatherDataNetwork networkModel : networkModels) {
            HourWeather forecast = INSTANCE.toHourForecast(networkModel, sunrise, sunset);

            forecasts.add(forecast);
        }

        return forecasts;
    }

    public final HourWeather toHourForecast(
            HourWeatherDataNetwork networkModel,
            Date baseDaySunrise,
            Date baseDaySunset
    ) {
        // Network times are in seconds and are scaled to milliseconds before the Date is made.
        final long msTimestamp = TimeUnit.SECONDS.toMillis(networkModel.getTime());
        final Date timestamp = new Date(msTimestamp);
        return new HourWeather(
            timestamp,
            networkModel.getTemperature(),
            TemperatureUnit.FAHRENHEIT,
            WeatherCodeMapper.toWeatherCondition(networkModel.getWeatherCode()),
            (networkModel.getWeatherText() != null ? networkModel.getWeatherText() : ""),
            (networkModel.getWeatherNightText() != null ? networkModel.getWeatherNightText() : ""),
            DateRangeUtils.isWithinBounds(timestamp, baseDaySunrise, baseDaySunset),
            networkModel.getFeelsLike(),
            networkModel.getDewPoint(),
            networkModel.getWindChill(),
            networkModel.getWindSpeed(),
            SpeedUnit.KILOMETERS_PER_HOUR,
            networkModel.getWindGustSpeed(),
            networkModel.getWindDirection(),
            (networkModel.getWindDirection() != null ? WindDirection.Companion.invoke(networkModel.getWindDirection()) : null),
            networkModel.getPrecipitation(),
            SmallLengthUnit.MM,
            networkModel.getChanceOfPrecipitation(),
            networkModel.getVisibilityDistance(),
            LengthUnit.KILOMETER,
            networkModel.getHumidity(),
            networkModel.getPressure(),
            PressureUnit.MBAR,
            networkModel.getPressurePrediction(),
            networkModel.getSeaTemperature(),
            networkModel.getSeaSwellVolume(),
            networkModel.getSeaSwellHeight(),
            LengthUnit.METER);
    }

    /**
     * Returns true at the first pair of neighbours whose difference is not a multiple of an hour.
     * A 90-minute step leaves 30 minutes and counts; a 2-hour step leaves 0 and does not.
     */
    private boolean hasIrregularIntervals(List<HourWeather> baseHours) {
        final long msInHour = TimeUnit.HOURS.toMillis(1);
        for (int i = 1, size = baseHours.size(); i < size; i++) {
            final HourWeather current = baseHours.get(i);
            final HourWeather prev = baseHours.get(i - 1);

            final long remains = (current.getTimestamp().getTime() - prev.getTimestamp().getTime()) % msInHour;
            if (remains != 0) {
                return true;
            }
        }

        return false;
    }

    private void fillGapWithInterpolation(
            HourWeather fromHour,
            HourWeather toHour,
            List<HourWeather> output,
            List<DayWeather> daysForecasts
    ) {
        // CollectionsKt.first throws on an empty list, so at least one day is required whenever a
        // gap is found.
        final long msBaseDay = CollectionsKt.first(daysForecasts).getTimestamp().getTime();
        final long msInHour = TimeUnit.HOURS.toMillis(1);
        final long msInDay = TimeUnit.DAYS.toMillis(1);

        long intervalDiff = toHour.getTimestamp().getTime() - fromHour.getTimestamp().getTime();

        // Only whole-hour offsets from fromHour that lie strictly between the two ends are
        // created. A 3-hour gap yields +1h and +2h with progress 1/3 and 2/3. In a 90-minute gap,
        // start passes end and nothing is added.
        long start = fromHour.getTimestamp().getTime() + msInHour;
        long end = toHour.getTimestamp().getTime() - msInHour;
        for (long current = start; current <= end; current += msInHour) {
            double newProgress = (double) (current - fromHour.getTimestamp().getTime()) / intervalDiff;

            final long diffThenNow = current - msBaseDay;
            int dayIndex = (int) (diffThenNow / msInDay);
            // The Math.min cap makes hours after the last day reuse the last day's sunrise and
            // sunset.
            DayWeather day = daysForecasts.get(Math.min(dayIndex, daysForecasts.size() - 1));

            HourWeather value = interpolate(new Date(current), fromHour, toHour, newProgress, day.getSunrise(), day.getSunset());
            output.add(value);
        }
    }

    /**
     * Temperature is always interpolated. A nullable value becomes null when either end is null.
     * Condition and texts come from fromHour unblended.
     */
    private HourWeather interpolate(
            Date newTimestamp,
            HourWeather fromHour,
            HourWeather toHour,
            double progress,
            Date sunrise,
            Date sunset
    ) {
        // Blending follows progress, so temperatures of 60 and 66 at progress 1/3 give 62. The
        // daylight check is redone for the new timestamp against the given day's sunrise and
        // sunset.
        return new HourWeather(
                newTimestamp,
                lerp(fromHour.getTemperature(), toHour.getTemperature(), progress),
                TemperatureUnit.FAHRENHEIT,
                fromHour.getWeatherState(),
                fromHour.getWeatherText(),
                fromHour.getWeatherNightText(),
                DateRangeUtils.isWithinBounds(newTimestamp, sunrise, sunset),
                interpolateNullable(fromHour.getFeelsLikeTemperature(), toHour.getFeelsLikeTemperature(), progress),
                interpolateNullable(fromHour.getDewPointTemperature(), toHour.getDewPointTemperature(), progress),
                interpolateNullable(fromHour.getWindChillTemperature(), toHour.getWindChillTemperature(), progress),
                interpolateNullable(fromHour.getWindSpeed(), toHour.getWindSpeed(), progress),
                SpeedUnit.KILOMETERS_PER_HOUR,
                interpolateNullable(fromHour.getWindGustSpeed(), toHour.getWindGustSpeed(), progress),
                HourWeatherNetworkMapper.INSTANCE.interpolateDegrees(fromHour.getWindDirectionDegree(), toHour.getWindDirectionDegree(), progress),
                (HourWeatherNetworkMapper.INSTANCE.interpolateDegrees(fromHour.getWindDirectionDegree(), toHour.getWindDirectionDegree(), progress) != null ? WindDirection.Companion.invoke(HourWeatherNetworkMapper.INSTANCE.interpolateDegrees(fromHour.getWindDirectionDegree(), toHour.getWindDirectionDegree(), progress)) : null),
                interpolateNullable(fromHour.getPrecipitationValue(), toHour.getPrecipitationValue(), progress),
                SmallLengthUnit.MM,
                interpolateNullable(fromHour.getChanceOfPrecipitation(), toHour.getChanceOfPrecipitation(), progress),
                interpolateNullable(fromHour.getVisibilityDistance(), toHour.getVisibilityDistance(), progress),
                LengthUnit.KILOMETER,
                interpolateNullable(fromHour.getHumidityPercent(), toHour.getHumidityPercent(), progress),
                interpolateNullable(fromHour.getPressureValue(), toHour.getPressureValue(), progress),
                PressureUnit.MBAR,
                interpolateNullable(fromHour.getPressurePredictionValue(), toHour.getPressurePredictionValue(), progress),
                interpolateNullable(fromHour.getSeaTemperature(), toHour.getSeaTemperature(), progress),
                fromHour.getSeaSwellVolume() != null && toHour.getSeaSwellVolume() != null
                        ? Long.valueOf((long) lerp(fromHour.getSeaSwellVolume(), toHour.getSeaSwellVolume(), progress)) : null,
                interpolateNullable(fromHour.getSeaSwellHeight(), toHour.getSeaSwellHeight(), progress),
                LengthUnit.METER);
    }

    private Double interpolateNullable(Double from, Double to, double progress) {
        if (from == null || to == null) return null;
        return lerp(from, to, progress);
    }

    /**
     * This is a plain linear blend with no clamping. fillGapWithInterpolation only passes progress
     * values strictly between 0 and 1.
     */
    private double lerp(double from, double to, double progress) {
        return from + (to - from) * progress;
    }
}
