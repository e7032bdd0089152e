/*
 * Converts current-weather rows to domain hour-weather models and back, field by field in
 * constructor order. Reading attaches fixed units and derives a compass direction from the stored
 * wind degree, while writing copies only the raw numbers, because the entity has no unit or
 * direction fields. Weather state goes through WeatherConditionMapperKt in both directions. Both
 * methods are stateless and are reached through the single INSTANCE.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.repository.base.model.WindDirection;
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit;
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit;
import com.brivirel.weatherlive.core.repository.base.unit.SmallLengthUnit;
import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit;
import com.brivirel.weatherlive.core.repository.base.unit.PressureUnit;
import com.brivirel.weatherlive.core.db.weather.CurrentWeatherData;
import com.brivirel.weatherlive.core.repository.base.model.HourWeather;
import com.brivirel.weatherlive.core.repository.base.model.WeatherState;
import java.util.Date;

/**
 * Mapper utility for converting between domain HourWeather models and database CurrentWeatherData entities.
 *
 * @see CurrentWeatherData
 * @see HourWeather
 * @see WeatherConditionMapperKt
 */
public final class CurrentWeatherMapper {

    public static final CurrentWeatherMapper INSTANCE = new CurrentWeatherMapper();

    /**
     * Converts database entity to domain model.
     * Fields passed as null are left at their defaults by the trailing mask and marker.
     *
     * @param currentWeather Database representation
     * @return Domain model
     */
    public HourWeather toModel(CurrentWeatherData currentWeather) {
        // Read once so the same value feeds both the degree field and the derived direction; when
        // it is null the direction is null too, because invoke is only called with a value.
        final Double windDirection = currentWeather.getWindDirectionDegree();
        // Units are constants, not read from the row: the unit placed after each value labels
        // temperatures Fahrenheit, speeds km/h, precipitation mm, visibility km, pressure mbar and
        // swell height metres, so stored numbers are taken to be in these units.
        return new HourWeather(
                currentWeather.getTime(),
                currentWeather.getTemperature(),
                TemperatureUnit.FAHRENHEIT,
                WeatherConditionMapperKt.toWeatherConditionModel(currentWeather.getWeatherState()),
                currentWeather.getWeatherText(),
                currentWeather.getWeatherNightText(),
                currentWeather.getDayLight(),
                currentWeather.getFeelsLikeTemperature(),
                currentWeather.getDewPointTemperature(),
                currentWeather.getWindChillTemperature(),
                currentWeather.getWindSpeed(),
                SpeedUnit.KILOMETERS_PER_HOUR,
                currentWeather.getWindGustSpeed(),
                windDirection,
                windDirection != null ? WindDirection.Companion.invoke(windDirection) : null,
                currentWeather.getPrecipitationValue(),
                SmallLengthUnit.MM,
                currentWeather.getChanceOfPrecipitation(),
                currentWeather.getVisibilityDistance(),
                LengthUnit.KILOMETER,
                currentWeather.getHumidityPercent(),
                currentWeather.getPressureValue(),
                PressureUnit.MBAR,
                currentWeather.getPressurePredictionValue(),
                currentWeather.getSeaTemperature(),
                currentWeather.getSeaSwellVolume(),
                currentWeather.getSeaSwellHeight(),
                LengthUnit.METER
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
        // The model's unit fields are never read here, so a model built in other units is stored
        // as its raw numbers and reads back carrying the fixed units that toModel attaches.
        final Date timestamp = currentWeatherModel.getTimestamp();
        // Temperature and dayLight are primitives, so both are always present; the other
        // measurements are boxed, may be null and are passed on as they are.
        final double temperature = currentWeatherModel.getTemperature();
        // Domain weather state becomes the database condition type; toModel applies the reverse
        // mapping, toWeatherConditionModel.
        final com.brivirel.weatherlive.core.db.weather.WeatherCondition weatherCondition = WeatherConditionMapperKt.toWeatherCondition(currentWeatherModel.getWeatherState());
        final String weatherText = currentWeatherModel.getWeatherText();
        final String weatherNightText = currentWeatherModel.getWeatherNightText();
        final boolean dayLight = currentWeatherModel.getDayLight();
        final Double feelsLikeTemperature = currentWeatherModel.getFeelsLikeTemperature();
        final Double dewPointTemperature = currentWeatherModel.getDewPointTemperature();
        final Double windChillTemperature = currentWeatherModel.getWindChillTemperature();
        final Double windSpeed = currentWeatherModel.getWindSpeed();
        final Double windGustSpeed = currentWeatherModel.getWindGustSpeed();
        // Only the degree is stored; toModel rebuilds the compass direction from it on the next
        // read.
        final Double windDirectionDegree = currentWeatherModel.getWindDirectionDegree();
        final Double precipitationValue = currentWeatherModel.getPrecipitationValue();
        final Double chanceOfPrecipitation = currentWeatherModel.getChanceOfPrecipitation();
        final Double visibilityDistance = currentWeatherModel.getVisibilityDistance();
        final Double humidityPercent = currentWeatherModel.getHumidityPercent();
        final Double pressureValue = currentWeatherModel.getPressureValue();
        final Double pressurePredictionValue = currentWeatherModel.getPressurePredictionValue();
        final Double seaTemperature = currentWeatherModel.getSeaTemperature();
        final Double seaSwellHeight = currentWeatherModel.getSeaSwellHeight();
        // Read after height but passed before it, because the entity constructor takes swell
        // volume ahead of height, as the HourWeather constructor does.
        final Long seaSwellVolume = currentWeatherModel.getSeaSwellVolume();
        return new CurrentWeatherData(
                "",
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
                seaSwellHeight
        );
    }

    /**
     * Private so INSTANCE is the only instance; the mapper has no fields, so every caller shares
     * the same stateless object.
     */
    private CurrentWeatherMapper() {
    }
}
