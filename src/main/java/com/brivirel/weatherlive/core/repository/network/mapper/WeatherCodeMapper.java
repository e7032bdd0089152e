package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.WeatherCondition;

public abstract class WeatherCodeMapper {

    /**
     * Maps the numeric weather code used by both daily and hourly network data. Each listed code
     * maps to exactly one condition.
     */
    public static final WeatherCondition toWeatherCondition(int weatherCode) {
        switch (weatherCode) {
            // Both this code and any unlisted code produce SUNNY, so the two cannot be told apart
            // afterwards.
            case 113:
                return WeatherCondition.SUNNY;
            case 116:
                return WeatherCondition.PARTLY_CLOUDY;
            case 119:
                return WeatherCondition.CLOUDY;
            case 122:
                return WeatherCondition.OVERCAST;
            case 143:
                return WeatherCondition.MIST;
            case 176:
                return WeatherCondition.PATCHY_RAIN_NEARBY;
            case 179:
                return WeatherCondition.PATCHY_SNOW_NEARBY;
            case 182:
                return WeatherCondition.PATCHY_SLEET_NEARBY;
            case 185:
                return WeatherCondition.PATCHY_FREEZING_DRIZZLE_NEARBY;
            case 200:
                return WeatherCondition.THUNDERY_OUTBREAKS_NEARBY;
            case 227:
                return WeatherCondition.BLOWING_SNOW;
            case 230:
                return WeatherCondition.BLIZZARD;
            case 248:
                return WeatherCondition.FOG;
            case 260:
                return WeatherCondition.FREEZING_FOG;
            case 263:
                return WeatherCondition.PATCHY_LIGHT_DRIZZLE;
            case 266:
                return WeatherCondition.LIGHT_DRIZZLE;
            case 281:
                return WeatherCondition.FREEZING_DRIZZLE;
            case 284:
                return WeatherCondition.HEAVY_FREEZING_DRIZZLE;
            case 293:
                return WeatherCondition.PATCHY_LIGHT_RAIN;
            case 296:
                return WeatherCondition.LIGHT_RAIN;
            case 299:
                return WeatherCondition.MODERATE_RAIN_AT_TIMES;
            case 302:
                return WeatherCondition.MODERATE_RAIN;
            case 305:
                return WeatherCondition.HEAVY_RAIN_AT_TIMES;
            case 308:
                return WeatherCondition.HEAVY_RAIN;
            case 311:
                return WeatherCondition.LIGHT_FREEZING_RAIN;
            case 314:
                return WeatherCondition.MODERATE_OR_HEAVY_FREEZING_RAIN;
            case 317:
                return WeatherCondition.LIGHT_SLEET;
            case 320:
                return WeatherCondition.MODERATE_OR_HEAVY_SLEET;
            case 323:
                return WeatherCondition.PATCHY_LIGHT_SNOW;
            case 326:
                return WeatherCondition.LIGHT_SNOW;
            case 329:
                return WeatherCondition.PATCHY_MODERATE_SNOW;
            case 332:
                return WeatherCondition.MODERATE_SNOW;
            case 335:
                return WeatherCondition.PATCHY_HEAVY_SNOW;
            case 338:
                return WeatherCondition.HEAVY_SNOW;
            case 350:
                return WeatherCondition.ICE_PELLETS;
            case 353:
                return WeatherCondition.LIGHT_RAIN_SHOWER;
            case 356:
                return WeatherCondition.MODERATE_OR_HEAVY_RAIN_SHOWER;
            case 359:
                return WeatherCondition.TORRENTIAL_RAIN_SHOWER;
            case 362:
                return WeatherCondition.LIGHT_SLEET_SHOWERS;
            case 365:
                return WeatherCondition.MODERATE_OR_HEAVY_SLEET_SHOWERS;
            case 368:
                return WeatherCondition.LIGHT_SNOW_SHOWERS;
            case 371:
                return WeatherCondition.MODERATE_OR_HEAVY_SNOW_SHOWERS;
            case 374:
                return WeatherCondition.LIGHT_SHOWERS_OF_ICE_PELLETS;
            case 377:
                return WeatherCondition.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS;
            case 386:
                return WeatherCondition.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER;
            case 389:
                return WeatherCondition.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER;
            case 392:
                return WeatherCondition.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER;
            case 395:
                return WeatherCondition.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER;
            // A new code returns SUNNY until a case is added for it here. No error or log marks
            // the fallback, so unknown codes show as clear weather.
            default:
                return WeatherCondition.SUNNY;
        }
    }
}
