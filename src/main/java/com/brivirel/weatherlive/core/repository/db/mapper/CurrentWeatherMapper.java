package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.weather.CurrentWeatherData;
import com.brivirel.weatherlive.core.repository.base.model.HourWeather;
import com.brivirel.weatherlive.core.repository.base.model.WeatherCondition;
import java.util.Date;

/**
 * Mapper utility for converting between domain HourWeather models and database CurrentWeatherData entities.
 *
 * @see CurrentWeatherData
 * @see HourWeather
 * @see WeatherConditionMapperKt
 */
public final class CurrentWeatherMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final CurrentWeatherMapper INSTANCE = new CurrentWeatherMapper();

    /**
     * Converts database entity to domain model.
     * Fields passed as null are left at their defaults by the trailing mask and marker.
     *
     * @param currentWeather Database representation
     * @return Domain model
     */
    public HourWeather toModel(CurrentWeatherData currentWeather) {
        // A null currentWeather fails on this first getter call, before the model is built.
        final Date timestamp = currentWeather.getTime();
        final double currentTemperature = currentWeather.getTemperature();
        final WeatherCondition weatherCondition = WeatherConditionMapperKt.toWeatherConditionModel(currentWeather.getWeatherState());
        final String weatherText = currentWeather.getDescription();
        final String precipitationText = currentWeather.getPrecipitationChance();
        final boolean isDay = currentWeather.isDay();
        final Double humidity = currentWeather.getHumidity();
        final Double pressure = currentWeather.getPressure();
        final Double dewPoint = currentWeather.getDewPoint();
        final Double windChill = currentWeather.getFeelsLike();
        final Double windSpeed = currentWeather.getWindSpeed();
        final Double windDirection = currentWeather.getWindBearing();
        final Double cloudiness = currentWeather.getCloudiness();
        final Double precipitationValue = currentWeather.getPrecipitation();
        final Double pressureTrend = currentWeather.getIcon();
        final Double precipitationProbability = currentWeather.getRainChance();
        final Double uvIndex = currentWeather.getUvIndex();
        final Double windGustSpeed = currentWeather.getWindGust();
        final Double snowfall = currentWeather.getSnowfall();
        final Double moonPhase = currentWeather.getMoonPhase();
        final Long sunriseTime = currentWeather.getSunriseTime();
        // Mask 139020292 has bits 2, 11, 14, 16, 19, 22 and 27 set. These are exactly the
        // positions of the null arguments below, so each of those fields takes its default. When
        // adding or moving an argument, recompute the mask to match.
        return new HourWeather(
                timestamp,
                currentTemperature,
                null,
                weatherCondition,
                weatherText,
                precipitationText,
                isDay,
                humidity,
                pressure,
                dewPoint,
                windChill,
                null,
                windSpeed,
                windDirection,
                null,
                cloudiness,
                null,
                precipitationValue,
                pressureTrend,
                null,
                precipitationProbability,
                uvIndex,
                null,
                windGustSpeed,
                snowfall,
                sunriseTime,
                moonPhase,
                null,
                139020292,
                null
        );
    }

    /**
     * Converts domain model to database entity for storage.
     * The trailing mask and marker leave the id at its default value.
     *
     * @param currentWeatherModel Domain representation
     * @return Database entity ready for persistence
     */
    public CurrentWeatherData toEntity(HourWeather currentWeatherModel) {
        // All values are read into locals before construction, so a null model fails here before
        // any entity is built.
        final Date timestamp = currentWeatherModel.getTimestamp();
        final double temperature = currentWeatherModel.getTemperature();
        final com.brivirel.weatherlive.core.db.weather.WeatherCondition weatherCondition = WeatherConditionMapperKt.toWeatherCondition(currentWeatherModel.getWeatherState());
        final String weatherText = currentWeatherModel.getWeatherText();
        final String weatherNightText = currentWeatherModel.getWeatherNightText();
        final boolean dayLight = currentWeatherModel.isDayLight();
        final Double feelsLikeTemperature = currentWeatherModel.getFeelsLikeTemperature();
        final Double dewPointTemperature = currentWeatherModel.getDewPointTemperature();
        final Double windChillTemperature = currentWeatherModel.getWindChillTemperature();
        final Double windSpeed = currentWeatherModel.getWindSpeed();
        final Double windGustSpeed = currentWeatherModel.getWindGustSpeed();
        final Double windDirectionDegree = currentWeatherModel.getWindDirectionDegree();
        final Double precipitationValue = currentWeatherModel.getPrecipitationValue();
        final Double chanceOfPrecipitation = currentWeatherModel.getChanceOfPrecipitation();
        final Double visibilityDistance = currentWeatherModel.getVisibilityDistance();
        final Double humidityPercent = currentWeatherModel.getHumidityPercent();
        final Double pressureValue = currentWeatherModel.getPressureValue();
        final Double pressurePredictionValue = currentWeatherModel.getPressurePredictionValue();
        final Double seaTemperature = currentWeatherModel.getSeaTemperature();
        final Double seaSwellHeight = currentWeatherModel.getSeaSwellHeight();
        final Long seaSwellVolume = currentWeatherModel.getSeaSwellVolume();
        // Mask 1 sets bit 0, so the leading null is replaced by the id default.
        return new CurrentWeatherData(
                null,
                timestamp,
                temperature,
                weatherCondition,
                weatherText,
                weatherNightText,
                dayLight,
                feelsLikeTemperature,
                dewPointTemperature,
                windChillTemperature,
                windSpeed,
                windGustSpeed,
                windDirectionDegree,
                precipitationValue,
                chanceOfPrecipitation,
                visibilityDistance,
                humidityPercent,
                pressureValue,
                pressurePredictionValue,
                seaTemperature,
                seaSwellVolume,
                seaSwellHeight,
                1,
                null
        );
    }

    private CurrentWeatherMapper() {
    }
}
