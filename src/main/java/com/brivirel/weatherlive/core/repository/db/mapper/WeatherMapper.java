package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit;
import com.brivirel.weatherlive.core.db.weather.DayWeatherData;
import com.brivirel.weatherlive.core.db.weather.WeatherCondition;
import com.brivirel.weatherlive.core.repository.base.model.DayWeather;
import java.util.Date;
import java.util.List;

/**
 * Mapper utility for converting between domain DayWeather models and database DayWeatherData entities.
 *
 * @see DayWeatherData
 * @see DayWeather
 * @see WeatherConditionMapperKt
 */
public final class WeatherMapper {

    /**
     * Only instance; the constructor is private and the mapper keeps no state.
     */
    public static final WeatherMapper INSTANCE = new WeatherMapper();

    /**
     * Converts database entity to domain model, attaching the two supplied lists.
     * The trailing mask and marker leave the fourth field at its default value.
     *
     * @param dayWeatherData DB entity representing the daily record
     * @param hourWeatherData First list passed to the domain model
     * @param seaTideData Second list passed to the domain model
     * @return Domain model
     */
    public DayWeather toModel(
            DayWeatherData dayWeatherData,
            List hourWeatherData,
            List seaTideData
    ) {
        // The mask 8 sets only bit 3, so the null fourth argument is replaced by its default. The
        // two lists are attached without being copied or checked here.
        return new DayWeather(
                dayWeatherData.getTime(),
                dayWeatherData.getMinTemperature(),
                dayWeatherData.getMaxTemperature(),
                TemperatureUnit.FAHRENHEIT,
                WeatherConditionMapperKt.toWeatherConditionModel(dayWeatherData.getWeatherState()),
                dayWeatherData.getUvValue(),
                dayWeatherData.getSunrise(),
                dayWeatherData.getSunset(),
                dayWeatherData.getMoonrise(),
                dayWeatherData.getMoonset(),
                hourWeatherData,
                seaTideData);
    }

    /**
     * Converts domain model to primary database entity for storage.
     * The nested lists are not part of the entity.
     * The trailing mask and marker leave the id at its default value.
     *
     * @param dayWeather Domain daily forecast
     * @return Database entity
     */
    public DayWeatherData toEntity(DayWeather dayWeather) {
        // All values are read into locals before construction, so a null dayWeather fails here
        // before any entity is built.
        final Date timestamp = dayWeather.getTimestamp();
        final double minTemperature = dayWeather.getMinTemperature();
        final double maxTemperature = dayWeather.getMaxTemperature();
        final WeatherCondition weatherCondition = WeatherConditionMapperKt.toWeatherCondition(dayWeather.getWeatherState());
        final Double uv = dayWeather.getUv();
        final Date sunrise = dayWeather.getSunrise();
        final Date sunset = dayWeather.getSunset();
        final Date moonrise = dayWeather.getMoonrise();
        final Date moonset = dayWeather.getMoonset();
        // Mask 1 sets bit 0, so the leading null is replaced by the id default. The hourly and
        // tide lists are not stored in this entity.
        return new DayWeatherData(
                "",
                timestamp,
                minTemperature,
                weatherCondition,
                maxTemperature,
                uv,
                sunrise,
                sunset,
                moonrise,
                moonset);
    }

    private WeatherMapper() {
    }
}
